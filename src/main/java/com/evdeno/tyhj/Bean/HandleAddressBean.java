package com.evdeno.tyhj.Bean;

/**
 * EventBus event from the address list: state "delete" or "fault" (make default), the row
 * position and the address id.
 */
public class HandleAddressBean {
    private String state;
    private int position;
    private String addressId;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
