/*
 * Carrier data upload: custom info and bill strings, plus a detail list that starts empty.
 */
package xin.vico.car.dto.request;

import java.util.ArrayList;
import java.util.List;

public class CarrierOperatorBills {
    public String customInfo;
    public String bill;
    public List<String> billDetailList = new ArrayList<>();
}
