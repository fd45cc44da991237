/*
 * Holds phone, password, SMS code, spread id, device token and download channel as strings.
 */
package com.evdeno.tyhj.reqDto;

public class Register {
    public String phone;
    public String password;
    public String smsCode;
    public String spreadId;
    public String deviceToken;
    public String downloadChannel;
}
