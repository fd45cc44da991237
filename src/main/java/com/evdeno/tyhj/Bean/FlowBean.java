/*
 * Plain holder for two strings, flowcount and packageNumber, both null until their setters are
 * called.
 */
package com.evdeno.tyhj.Bean;

public class FlowBean {

    private String flowcount;
    private String packageNumber;

    public String getFlowcount() {
        return flowcount;
    }

    public void setFlowcount(String flowcount) {
        this.flowcount = flowcount;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }
}
