/*
 * Current repayment status: term, latest due amount and days, status key, failure message,
 * remaining amount and plan id.
 */
package xin.vico.car.dto;

public class RepaymentInfoDto {
	public String currentTerm;
	public String latestFailMsg;
	public String latestShouldPayAmount;
	public String latestShouldPayDays;
	public String latestStatus;//返回给UE一个key,UE根据不同的key展示不同的中文提示语
	public String remainAmount;
	public String repaymentPlanId;
}
