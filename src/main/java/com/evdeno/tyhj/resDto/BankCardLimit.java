/*
 * Pairs a bank code and name with per-day and per-order money limits held as doubles.
 */
package com.evdeno.tyhj.resDto;

public class BankCardLimit {
    public String bankCode;
    public String bankName;
    public double limitMoneyPerDay;
    public double limitMoneyPerOrder;
}
