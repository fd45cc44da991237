/*
 * Holds a vehicle record with every field a string except mileage, which is a double; dates such
 * as when_created are kept as text and are not parsed.
 */
package com.evdeno.tyhj.reqDto;

public class CarInfo {
    public String id;
    public String name;
    public String year;
    public String modelId;
    public String newPicId;
    public String occVersionNumber;
    public String when_created;
    public String when_updated;
    public String plateNumber;
    public String frameNo;
    public String engineNo;
    public String leaveFactoryDate;
    public String persisted;
    public double mileage;
}
