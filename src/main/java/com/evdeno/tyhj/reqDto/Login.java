/*
 * Holds phone and password with device, token, network and location details, all as strings, plus
 * one isEm boolean.
 */
package com.evdeno.tyhj.reqDto;

public class Login {
    public String phone;
    public String password;
    public String deviceModel;
    public String systemVersion;
    public String deviceToken;
    public String location;
    public String networkType;
    public String longitude;
    public String latitude;
    public String unionId;
    public boolean isEm;
}
