/*
 * Same fields as GetBankDto: bank name, card number and verified flag.
 */
package com.evdeno.tyhj.resDto;

public class TestDto {
    public String bankName;
    public String bankNum;
    public boolean verified;
}
