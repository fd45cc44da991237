/*
 * Holds a bank card's name, number, phone, amount, verified flag and verification code.
 */
package com.evdeno.tyhj.resDto;

/**
 * 征信银行卡
 */
public class Card {
   public String bankName;
    public String bankNum;
    public String bankMobile;
    public String amount;
    public boolean verified;
    public String verifyCode;
}
