/*
 * Common config strings: average loan wait value and unit, service phone and loan paperwork.
 */
package xin.vico.car.dto;

public class ConfigCommon {
    public String avgLoanWaitValue;//给AvgLoanTime的值
    public String avgLoanWaitUnit;//给AvgLoanTime的单位
    public String serviceTel;//服务电话
    public String paperMaterialsForLoan;//办贷资料
}
