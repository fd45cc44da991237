/*
 * Bundles a telephone number, a city and cookie text as plain public strings.
 */
package com.evdeno.tyhj.reqDto;

/**
 * 类说明：获取图形验证码的参数
 */

public class SecondImageCodeReq {
    public String telephone;
    public String city;
    public String cookies;
}
