/*
 * Pairs a request URL with its parameters, both as plain strings.
 */
package com.evdeno.tyhj.reqDto;

public class CarrierOperatorParams {
    public String url;
    public String params;
}
