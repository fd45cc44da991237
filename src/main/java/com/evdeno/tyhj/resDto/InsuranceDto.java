/*
 * Describes one insurance quote for a car: company, dates and quote state, then the coverages.
 * Most coverages pair a boolean meaning included with an amount string; several add a deduction
 * flag with its own amount, and some a separate limit.
 */
package com.evdeno.tyhj.resDto;

import java.io.Serializable;

/**
 * 购买保险列表
 */

public class InsuranceDto implements Serializable {
    public String cid;
    public String carId;

    public String logo;
    public String insuranceCompany;
    public String whenCreated;
    public String whenEffect;
    public String whenEnd;
    public String quoteState;

    /**
     * Each boolean reads false when unset, so an unset coverage looks not chosen while its amount
     * string stays null.
     */
    public boolean compulsoryInsurance;
    public String compulsoryInsuranceAmount;
    public boolean damageInsurance;
    public String damageInsuranceAmount;
    public boolean damageNoThirdInsurance;
    public String damageNoThirdAmount;

    public String insuranceYearLimits;
    /**
     * damageDeduction has no amount string, unlike the other deduction flags.
     */
    public boolean damageDeduction;

    public boolean thirdResponsibilityInsurance;
    public String thirdResponsibilityAmount;
    public boolean thirdResponsibilityDeduction;
    public String thirdResponsibilityDeductionAmount;

    public boolean driverResponsibilityInsurance;
    public String driverResponsibilityAmount;
    public boolean driverResponsibilityDeduction;
    public String driverResponsibilityDeductionAmount;

    public boolean passengerResponsibilityInsurance;
    public String passengerResponsibilityAmount;
    public boolean passengerResponsibilityDeduction;
    public String passengerResponsibilityDeductionAmount;

    public boolean robberyInsurance;
    public String robberyInsuranceAmount;
    public boolean robberyDeduction;
    public String robberyDeductionAmount;

    /**
     * glassQuality is the only coverage field that is neither a flag nor an amount.
     */
    public boolean glassInsurance;
    public String glassQuality;
    public String glassInsuranceAmount;
    public boolean fireInsurance;
    public String fireAmount;
    public boolean waterInsurance;
    public String waterAmount;
    public boolean nickInsurance;
    public String nickAmount;

    /**
     * Limits for third party, driver, passenger and nick coverages sit here, apart from their flag
     * and amount fields above.
     */
    public String thirdResponsibilityLimit;
    public String driverResponsibilityLimit;
    public String passengerResponsibilityLimit;
    public String nickLimit;
    /**
     * useTax follows the same flag and amount pattern as the coverages.
     */
    public boolean useTax;
    public String useTaxAmount;
}
