/*
 * Car valuation result with discount, evaluated and new car prices, all held as strings.
 */
package xin.vico.car.dto;

public class EvaluateDto {
	public String discountPrice;
	public String evalPrice;
	public String newCarPrice;
}
