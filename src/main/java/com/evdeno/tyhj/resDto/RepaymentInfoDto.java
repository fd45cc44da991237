/*
 * Current repayment state as strings: term, latest status and failure message, amount and days
 * due, and remaining amount.
 */
package com.evdeno.tyhj.resDto;

public class RepaymentInfoDto {
    public String currentTerm;
    public String latestFailMsg;
    public String latestShouldPayAmount;
    public String latestShouldPayDays;
    public String latestStatus;
    public String remainAmount;
    public String repaymentPlanId;

}
