/*
 * Repayment plan id plus verify code, the same two fields as ConfirmRepayDto.
 */
package xin.vico.car.dto;

public class RepaymentConfirm {
    public String repaymentPlanId;
    public String verifyCode;
}
