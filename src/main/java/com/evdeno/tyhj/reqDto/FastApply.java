/*
 * Holds application inputs, amounts and location included, all as strings, plus one isEm boolean;
 * nothing is parsed here.
 */
package com.evdeno.tyhj.reqDto;

public class FastApply {
    public String salesmanPhone;
    public String latitude;
    public String longitude;
    public String carName;
    public String plateNumber;
    public String qrcode;
    public String expectAmount;
    public String expectMonth;
    public String reasons;
    public boolean isEm;
}
