/*
 * Plain holder for six string values of one record (mileage, speedAvg, exchange, speedMax, time
 * and nowTime), with one getter and setter per field and no parsing or checks.
 */
package com.evdeno.tyhj.Bean;

/**
 * Every field stays null until set, and number-like values such as speedMax are kept as strings,
 * so callers parse them themselves.
 */
public class FlowRecordBean {

    private String mileage;
    private String speedAvg;
    private String exchange;
    private String speedMax;
    private String time;
    private String nowTime;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSpeedMax() {
        return speedMax;
    }

    public void setSpeedMax(String speedMax) {
        this.speedMax = speedMax;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSpeedAvg() {
        return speedAvg;
    }

    public void setSpeedAvg(String speedAvg) {
        this.speedAvg = speedAvg;
    }
}
