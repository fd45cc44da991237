/*
 * Holds one application record with amount, dates, audit message, state and company, nearly all as
 * strings.
 */
package com.evdeno.tyhj.resDto;

/**
 * 申请记录
 */
public class ApplyRecordDto {
    public String amount;
    public String applyDateTime;
    public String auditMsg;
    public String borrowState;
    public String companyLogo;
    public String companyName;
    /**
     * cursorId is the only numeric field, so an unset value reads 0, not null.
     */
    public long cursorId;
    public String fid;
    public String id;
    public String loanLeaseId;
    public String month;
    public String shouldRepaymentDay;

}
