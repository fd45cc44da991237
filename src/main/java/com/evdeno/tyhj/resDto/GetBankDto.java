/*
 * Holds a bank card's bank name, card number and verified flag.
 */
package com.evdeno.tyhj.resDto;

/**
 * 银行卡
 */
public class GetBankDto {
    public String bankName;
    public String bankNum;
    public boolean verified;
}
