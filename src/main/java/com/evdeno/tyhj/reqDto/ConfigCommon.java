/*
 * Holds shared settings as strings, plus one boolean flag, isShouldUploadAppList.
 */
package com.evdeno.tyhj.reqDto;

public class ConfigCommon {
    public String paperMaterialsForLoan;
    public String avgLoanWaitUnit;
    public String avgLoanWaitValue;
    public String serviceTel;
    public boolean isShouldUploadAppList;
}
