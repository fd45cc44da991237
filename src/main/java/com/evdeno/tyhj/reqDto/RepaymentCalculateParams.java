/*
 * Carries a limit, a daily rate and two fee values, all as strings, with no calculation done here.
 */
package com.evdeno.tyhj.reqDto;

public class RepaymentCalculateParams {
    public String feeWhenLessThanLimit;
    public String limit;
    public String ratePerDay;
    public String feeRateWhenMoreThanLimit;
}
