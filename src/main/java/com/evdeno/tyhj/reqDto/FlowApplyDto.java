/*
 * Holds ids, location, car name, expected amount and months as strings, plus one isEm flag.
 */
package com.evdeno.tyhj.reqDto;

public class FlowApplyDto {
    public String flowId;
    public String storeId;
    public String latitude;
    public String longitude;
    public String carName;
    public String expectAmount;
    public String expectMonth;
    public String recommendId;
    public boolean isEm;
}
