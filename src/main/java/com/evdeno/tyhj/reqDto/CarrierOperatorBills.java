/*
 * Groups a bill, its detail strings and customInfo; the detail list starts empty, not null.
 */
package com.evdeno.tyhj.reqDto;

import java.util.ArrayList;
import java.util.List;

public class CarrierOperatorBills {
    public String bill;
    public List<String> billDetailList = new ArrayList<>();
    public String customInfo;
}
