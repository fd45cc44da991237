/*
 * Pairs a verification code string with a repayment plan id string.
 */
package com.evdeno.tyhj.reqDto;

public class ConfirmRepayDto {
    public String verifyCode;

    public String repaymentPlanId;
}
