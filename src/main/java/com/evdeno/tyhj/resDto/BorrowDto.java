/*
 * Carries one borrow record, nesting AuditInfo and RepaymentInfoDto beside its state, company,
 * bank card flags and limits.
 */
package com.evdeno.tyhj.resDto;

/**
 * 借款url后的body部分
 */
public class BorrowDto {
    public String amount;
    public AuditInfo auditInfo;
    public String auditMsg;
    public String bid;
    public String borrowState;
    public String borrowTime;
    public boolean canExtendLimit;
    public String companyLogo;
    public String companyName;
    public String fid;
    public boolean isBankCardBind;
    public boolean isBankCardVerified;
    /**
     * These limits are ints, while BankCardLimit keeps fields of the same names as doubles.
     */
    public int limitMoneyPerDay;
    public int limitMoneyPerOrder;
    public String loanLeaseId;
    public String month;
    public String repaymentChannel;
    public RepaymentInfoDto repaymentInfo;
    public String waitUnit;
    public String waitValue;

}
