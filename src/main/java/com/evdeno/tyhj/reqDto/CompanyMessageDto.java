/*
 * Holds an action name with cookies, telephone and city as public strings.
 */
package com.evdeno.tyhj.reqDto;

public class CompanyMessageDto {
    public String action;
    public String cookies;
    public String telephone;
    public String city;
}
