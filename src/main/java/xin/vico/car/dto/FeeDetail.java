/*
 * One fee entry pairing a fee name with its description.
 */
package xin.vico.car.dto;

public class FeeDetail {
	public String feeDesc;//费用说明
	public String feeName;//费用名称
}
