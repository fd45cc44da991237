/*
 * Holds the identifiers, bank name and loan type sent with one repayment request.
 */
package com.evdeno.tyhj.reqDto;

public class Repayment {
    public String bidOrFid;
    public String repaymentPlanId;
    public String bankName;
    public String loanLeaseId;
    public String loanType;
}
