/*
 * One repayment term with amounts, status and plan id. The bid, fid and date fields depend on loan
 * type, and feeDetail is a plain string.
 */
package xin.vico.car.dto;

public class RepaymentPlan {
	public String amount;
	public String failMsg;//也叫失败原因
	public String status;
	public String term;
	public String totalAmount;
	public String fid;//车易贷逾期有空
	public String interest;//车e贷逾期，利息这个字段无值
	public String bid;//车e贷逾期才有
	public String shouldRepayDate;//车e贷逾期才有
	public String prepaymentAmount;//车e贷逾期才有
	public String actualRepayAmount;//车e贷逾期才有
	public String actualRepayDate;//车e贷逾期才有
    public String repaymentPlanId;

	public String feeDetail;
}
