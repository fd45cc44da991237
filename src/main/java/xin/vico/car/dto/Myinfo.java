/*
 * Profile completeness flags for bank card, basic, carrier, contact and job info.
 */
package xin.vico.car.dto;

public class Myinfo {
	public boolean isBankCardInfoFull;
	public boolean isBasicInfoFull;
	public boolean isCarrieroperatorInfoFull;
	public boolean isContactInfoFull;
	public boolean isJobInfoFull;
}
