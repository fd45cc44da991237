/*
 * Groups a user id and device details with one PageStay record and a list of ETLog entries.
 */
package com.evdeno.tyhj.resDto;

import com.evdeno.tyhj.reqDto.ETLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 错点日志内容
 */

public class ETLogBase {
    public String uid;
    public String deviceToken;
    public String model;
    public String systemVersion;
    /**
     * Both start non-null, so log entries can be added without a null check.
     */
    public PageStay pageStay = new PageStay();
    public List<ETLog> log = new ArrayList<>();
}
