/*
 * Log batch for one device: model, system, uid, a page stay and a log list, both of which start
 * non-null.
 */
package xin.vico.car.dto.request;

import java.util.ArrayList;
import java.util.List;

public class ETLogBase {
    public String deviceToken;
    public String model;
    public String systemVersion;
    public String uid;

    public PageStay pageStay = new PageStay();

    public List<ETLog> log = new ArrayList<>();

}
