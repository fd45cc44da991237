/*
 * Describes an audited loan: amount, term, car details, store and sales contact, interest type and
 * daily, monthly and yearly rates.
 */
package com.evdeno.tyhj.resDto;

public class AuditInfo {
    /**
     * amount and month are ints, so unset values read 0, while every other field here is a string
     * left null.
     */
    public int amount;
    public String borrowTime;
    public String carName;
    public String carPlateNumber;
    public String closeTime;
    public String companyLogo;
    public String companyName;
    public String innerColor;
    public String interestType;
    public String loanType;
    public int month;
    public String openTime;
    public String outerColor;
    public String reason;
    public String regularRateDaily;
    public String regularRateMonthly;
    public String regularRateYearly;
    public String saleId;
    public String saleName;
    public String salePhone;
    public String storeName;
    public String storePhone;

}
