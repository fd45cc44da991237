package com.evdeno.tyhj.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Insurance order, passed to the detail screen as the Parcelable extra "InsurOrderBean".
 * Every field starts as an empty string.
 */
public class InsurOrderBean implements Parcelable {
    /**
     * 订单id
     */
    private String id = "";
    /**
     * 订单状态码
     */
    private String status = "";
    /**
     * 保险公司
     */
    private String companyName = "";
    /**
     * 订单号
     */
    private String orderNo = "";
    /**
     * 保费
     */
    private String premium = "";
    /**
     * 创建时间(毫秒)
     */
    private String time = "";
    /**
     * 保险生效时间(毫秒)
     */
    private String startTime = "";
    /**
     * 保险失效时间(毫秒)
     */
    private String endTime = "";
    /**
     * 支付平台 ALIPAY/WEIXIN
     */
    private String platform = "";
    /**
     * 支付时间(毫秒)
     */
    private String payTime = "";
    /**
     * 车牌号
     */
    private String carno = "";
    /**
     * 车主姓名
     */
    private String ownerName = "";
    /**
     * 车主身份证号
     */
    private String ownerIdNumber = "";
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

    public InsurOrderBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerIdNumber() {
        return ownerIdNumber;
    }

    public void setOwnerIdNumber(String ownerIdNumber) {
        this.ownerIdNumber = ownerIdNumber;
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

    protected InsurOrderBean(Parcel in) {
        id = in.readString();
        status = in.readString();
        companyName = in.readString();
        orderNo = in.readString();
        premium = in.readString();
        time = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        platform = in.readString();
        payTime = in.readString();
        carno = in.readString();
        ownerName = in.readString();
        ownerIdNumber = in.readString();
        name = in.readString();
        mobilephone = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        full = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(companyName);
        dest.writeString(orderNo);
        dest.writeString(premium);
        dest.writeString(time);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(platform);
        dest.writeString(payTime);
        dest.writeString(carno);
        dest.writeString(ownerName);
        dest.writeString(ownerIdNumber);
        dest.writeString(name);
        dest.writeString(mobilephone);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
        dest.writeString(full);
    }

    public static final Creator<InsurOrderBean> CREATOR = new Creator<InsurOrderBean>() {
        @Override
        public InsurOrderBean createFromParcel(Parcel in) {
            return new InsurOrderBean(in);
        }

        @Override
        public InsurOrderBean[] newArray(int size) {
            return new InsurOrderBean[size];
        }
    };
}
