/*
 * Holds a job record: company details, income, position, work years and location.
 */
package com.evdeno.tyhj.resDto;

public class JobInfo {
    public String companyAddress;
    public String companyId;
    public String companyName;
    public String companyTel;
    public String companyType;
    public String id;
    public String income;
    /**
     * Coordinates are doubles and read 0.0 when unset.
     */
    public double latitude;
    public double longitude;
    public String position;
    public String street;
    public String workYears;
    public boolean editable;
}
