/*
 * Repayment request: loan type, bidOrFid, bank name and plan id.
 */
package xin.vico.car.dto.request;

public class Repayment {
    public String loanType;//loanType  -->还款接口调用EAN_DAI、POSTPONED车e贷,LOAN车易贷
    public String bidOrFid;
    public String bankName;
    public String repaymentPlanId;
}
