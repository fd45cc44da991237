/*
 * One entry of a paged list of loan applications, with its audit outcome.
 */
package xin.vico.car.dto;

public class ApplyRecord {
    public String amount;//申请金额
    public String applyDateTime;
    public String auditMsg;//审核不过的原因，当审核不过的时候有值；否则为空字符串
    public String borrowState;//审核状态SUCCESS、FAIL
    public long cursorId;//下次分页时传此值
    public String id;
}
