/*
 * Bank card form: amount, number, bank, mobile, verify code and a verified flag.
 */
package xin.vico.car.dto.request;

public class Card {
	public String amount;
	public String bankNum;
	public String bankName;
	public String bankMobile;
	public String verifyCode;
	public boolean verified;
}
