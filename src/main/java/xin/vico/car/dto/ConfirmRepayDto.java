/*
 * Repayment confirmation request: a repayment plan id plus a verify code.
 */
package xin.vico.car.dto;

public class ConfirmRepayDto {
	public String repaymentPlanId;
	//首次静默返回、UE发送短信验证码
	public String verifyCode;
}
