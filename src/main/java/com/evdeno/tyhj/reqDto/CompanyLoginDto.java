/*
 * Holds telephone, password, city, captcha and a cookies string as public fields.
 */
package com.evdeno.tyhj.reqDto;

public class CompanyLoginDto {
    public String telephone;
    public String cookies;
    public String passwd;
    public String city;
    public String captcha;
}
