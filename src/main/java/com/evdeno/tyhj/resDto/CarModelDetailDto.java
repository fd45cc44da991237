/*
 * Describes one car model version with full name, gear type, liter, style year and model id.
 */
package com.evdeno.tyhj.resDto;

public class CarModelDetailDto {
    public String fullName;
    public String gearType;
    public String liter;
    public String modelId;
    public String name;
    public String styleYear;
}
