package com.evdeno.tyhj.Bean;

/**
 * EventBus event carrying a picked region: its display text, the province, city and area names,
 * and whether the picker stays shown.
 */
public class AddressBean {
    private String addressStr;
    private String proviceName;
    private String cityName;
    private String areaName;
    private boolean isShow;

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
