/*
 * Five boolean flags, one per section: job, bank card, carrier operator, contact and basic info.
 */
package com.evdeno.tyhj.reqDto;

public class Myinfo {
    public boolean isJobInfoFull;
    public boolean isBankCardInfoFull;
    public boolean isCarrieroperatorInfoFull;
    public boolean isContactInfoFull;
    public boolean isBasicInfoFull;
}
