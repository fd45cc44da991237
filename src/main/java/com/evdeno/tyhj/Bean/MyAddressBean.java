package com.evdeno.tyhj.Bean;

import android.os.Parcel;

/**
 * One row of the address list: a delivery address with its default mark. Passed to the edit
 * screen as the Parcelable extra "bean".
 */
public class MyAddressBean extends ShouhuoAddress {
    /**
     * 0 默认地址, 1 普通地址
     */
    private String status = "";

    public MyAddressBean() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    protected MyAddressBean(Parcel in) {
        super(in);
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(status);
    }

    public static final Creator<MyAddressBean> CREATOR = new Creator<MyAddressBean>() {
        @Override
        public MyAddressBean createFromParcel(Parcel in) {
            return new MyAddressBean(in);
        }

        @Override
        public MyAddressBean[] newArray(int size) {
            return new MyAddressBean[size];
        }
    };
}
