/*
 * Holds the same fields as CompanyMessageDto plus captcha and secondCaptcha, all as strings.
 */
package com.evdeno.tyhj.reqDto;

public class CompanyMessageVerfyDto {
    public String action;
    public String captcha;
    public String city;
    public String cookies;
    public String secondCaptcha;
    public String telephone;
}
