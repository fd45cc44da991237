package com.evdeno.tyhj.Bean;

/**
 * Data top-up order row. Every field starts as an empty string.
 */
public class FlowOrderBean {
    /**
     * 金额
     */
    private String premium = "";
    /**
     * 流量
     */
    private String simData = "";
    /**
     * SIM卡号
     */
    private String simNo = "";
    /**
     * 订单状态码
     */
    private String status = "";
    /**
     * 创建时间(毫秒)
     */
    private String time = "";

    public FlowOrderBean() {
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getSimData() {
        return simData;
    }

    public void setSimData(String simData) {
        this.simData = simData;
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
