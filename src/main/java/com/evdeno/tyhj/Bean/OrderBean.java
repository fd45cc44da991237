/*
 * Plain holder for an order id and its activityState, both strings that stay null until set.
 */
package com.evdeno.tyhj.Bean;

public class OrderBean {

    private String activityState;
    private String orderId;

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
