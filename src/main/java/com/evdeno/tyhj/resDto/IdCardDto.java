/*
 * Collects in one flat object the fields read from identity, bank card and vehicle documents, such
 * as names and numbers, VIN, engine number, plate and dates, plus an error message and link
 * strings.
 */
package com.evdeno.tyhj.resDto;

public class IdCardDto {
    public String VIN;
    public String address;
    public String bankName;
    public String brand;
    public String brithDate;
    public String cardName;
    public String cardNo;
    public String cardType;
    public String engineNumber;
    public String errMsg;
    public String gender;
    public String idCardNo;
    public String issueDate;
    public String name;
    public String owner;
    public String people;
    public String plateNumber;
    public String registDate;
    public String shortUrl;
    public String url;
    public String useType;
    public String vehicleType;
}
