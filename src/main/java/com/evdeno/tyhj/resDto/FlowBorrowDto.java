/*
 * Holds one borrow record with its state and amounts plus a nested RepaymentInfoBean for the
 * current repayment.
 */
package com.evdeno.tyhj.resDto;

public class FlowBorrowDto {
    public int amount;
    public String auditMsg;
    public String borrowState;
    public String borrowTime;
    public long cursorId;
    public String id;
    public int month;
    public RepaymentInfoBean repaymentInfo;

    /**
     * Mirrors RepaymentInfoDto field for field, but term, amounts and days are ints here instead
     * of strings.
     */
    public static class RepaymentInfoBean {

        public int currentTerm;
        public String latestFailMsg;
        public int latestShouldPayAmount;
        public int latestShouldPayDays;
        public String latestStatus;
        public int remainAmount;
        public String repaymentPlanId;
    }
}
