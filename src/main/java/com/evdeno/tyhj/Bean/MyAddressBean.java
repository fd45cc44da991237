package com.evdeno.tyhj.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the address list. status "0" marks the default address. Passed to the edit
 * screen as the Parcelable extra "bean". Every field starts as an empty string.
 */
public class MyAddressBean implements Parcelable {
    /**
     * 地址id
     */
    private String id = "";
    /**
     * 收货人
     */
    private String name = "";
    /**
     * 收货人手机号
     */
    private String mobilephone = "";
    /**
     * 省
     */
    private String provinceName = "";
    /**
     * 市
     */
    private String cityName = "";
    /**
     * 区/县
     */
    private String countyName = "";
    /**
     * 详细地址
     */
    private String full = "";
    /**
     * 0 默认地址, 1 普通地址
     */
    private String status = "";

    public MyAddressBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    protected MyAddressBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobilephone = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        full = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobilephone);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
        dest.writeString(full);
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
