/*
 * Top-level config pairing common settings with repayment calculation parameters.
 */
package xin.vico.car.dto;

public class Config {
    public ConfigCommon common;
    public RepaymentCalculateParams repaymentCalculateParams;
}
