/*
 * Borrow status snapshot: audit and repayment details, bank card flags, wait value and unit,
 * integer card limits and a limit-extension flag.
 */
package xin.vico.car.dto;

public class BorrowDto {

    public String bid;
    public String fid;
    public AuditInfo auditInfo;
    public RepaymentInfoDto repaymentInfo;

	public boolean isBankCardVerified;
	public boolean isBankCardBind;
    public String borrowState;
    public String auditMsg;
    public String waitValue;
    public String waitUnit;
	
	public int limitMoneyPerDay;
	public int limitMoneyPerOrder;
	
	public boolean canExtendLimit;
}
