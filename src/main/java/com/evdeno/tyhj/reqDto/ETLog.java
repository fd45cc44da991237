package com.evdeno.tyhj.reqDto;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the click/input log. changeTime is taken when the object is built, not when it is
 * sent.
 */
public class ETLog {

    public String label;
    public long consumeTime;//一次api调用所花费的时间,单位毫秒
    public long changeTime = System.currentTimeMillis();//第一次产生log的时间
    public String network;//网络类型

    public List<String> detail = new ArrayList<>();
}
