/*
 * One term of a repayment plan with due and actual dates, amount parts, status and ids;
 * Serializable.
 */
package com.evdeno.tyhj.resDto;

import java.io.Serializable;

/**
 * 应还款的放款计划
 */
public class RepaymentPlan implements Serializable {
    public String actualRepayAmount;
    public String actualRepayDate;
    /**
     * Amounts, fee and interest are all strings, so any sum must parse them first.
     */
    public String amount;
    public String bid;
    public String cashPledge;
    public String cashPledgeDetail;
    public String cid;
    public String failMsg;
    public String fee;
    public String feeDetail;
    public String fid;
    public String interest;
    public String loanLeaseId;
    public String overdueAmount;
    public String prepaymentAmount;
    public String repaymentPlanId;
    public String shouldRepayDate;
    public String status;
    public String term;
    public String totalAmount;
}
