/*
 * Repayment calculation strings: limit, daily rate, and fees above and below the limit.
 */
package xin.vico.car.dto;

public class RepaymentCalculateParams {
    public String limit;
    public String ratePerDay;
    public String feeRateWhenMoreThanLimit;
    public String feeWhenLessThanLimit;
}
