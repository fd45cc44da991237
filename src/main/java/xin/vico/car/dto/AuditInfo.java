package xin.vico.car.dto;

/**
 * Loan and store details; dates and times arrive as display strings, not parsed values.
 */
public class AuditInfo {
    public int amount;
    public String borrowTime;//放款时间(格式：2016.7.26)
    public String carName;//车名
    public String carPlateNumber;//车牌号
    public String closeTime;//营业时间尾时间(格式：18:00)
    public String innerColor;//内饰
    public String interestType;//利息类型
    public String loanType;//还款方式
    /**
     * Primitive int, so it stays 0 when not set.
     */
    public int month;
    public String openTime;//营业时间头时间(格式：9:00)
    public String outerColor;//外色
    public String reason;//车的用途
    public String regularRateMonthly;//月利息率
    public String saleId;
    public String saleName;//销售姓名
    public String salePhone;//销售电话
    public String storeName;//门店名
    public String storePhone;//门店电话
}
