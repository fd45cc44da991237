/*
 * Holds a user's personal details: real name, id card number and two id card images, address and
 * street with coordinates, education, marital state, and a video with its verify content.
 */
package com.evdeno.tyhj.resDto;

/**
 * 用户信息
 */
public class User {
    public String address;
    public boolean editable;
    public String education;
    public String id;
    public String idCardA;
    public String idCardB;
    public String idCardNo;
    public double latitude;
    public double longitude;
    public String maritalState;
    public String realName;
    public String street;
    public String video;
    public String videoVerifyContent;
}
