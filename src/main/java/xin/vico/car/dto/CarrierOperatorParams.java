/*
 * One request target: a URL and its params held as a single string.
 */
package xin.vico.car.dto;

public class CarrierOperatorParams {
    public String url;
    public String params;
}
