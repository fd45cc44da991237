/*
 * New car application: series, brand and model ids and names, car name and colors. It also holds
 * the price as a double, the expected month as an int, a reason, isEm, qrcode and coordinates.
 */
package xin.vico.car.dto.request;

public class NewCarApply {
    public String seriesId;
    public String seriesName;
    public String brandId;
    public String brandName;

    public String carName;
    public String modelName;
    public String modelId;
    public String innerColor;
    public String outerColor;
    public double carPrice;
    public int expectMonth;
    public String reason;

    public boolean isEm;

    public String qrcode;
    public String latitude;
    public String longitude;
}
