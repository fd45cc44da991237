/*
 * Holds a car application with price as a double and months as an int; brand, series and model
 * each appear as both an id and a name.
 */
package com.evdeno.tyhj.reqDto;

public class NewCarApply {
    public String reason;
    public double carPrice;
    public int expectMonth;
    public String longitude;
    public String latitude;
    public String qrcode;
    public String carName;
    public String brandId;
    public String seriesId;
    public String modelId;
    public String outerColor;
    public String innerColor;
    public boolean isEm;
    public String brandName;
    public String seriesName;
    public String modelName;
}
