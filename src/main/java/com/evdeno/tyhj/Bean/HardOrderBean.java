package com.evdeno.tyhj.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hardware (box) order, passed to the detail screen as the Parcelable extra "HardOrderBean".
 * Every field starts as an empty string.
 */
public class HardOrderBean implements Parcelable {
    /**
     * 订单id
     */
    private String id = "";
    /**
     * 商品名称
     */
    private String productName = "";
    /**
     * 订单状态码
     */
    private String status = "";
    /**
     * 订单号
     */
    private String orderNo = "";
    /**
     * 是否开发票
     */
    private String sendInvoice = "";
    /**
     * 发票抬头
     */
    private String invoiceHead = "";
    /**
     * 金额
     */
    private String premium = "";
    /**
     * 创建时间(毫秒)
     */
    private String createTime = "";
    /**
     * 支付平台 ALIPAY/WEIXIN
     */
    private String platform = "";
    /**
     * 支付时间(毫秒)
     */
    private String time = "";
    /**
     * 车牌号
     */
    private String carno = "";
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

    public HardOrderBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSendInvoice() {
        return sendInvoice;
    }

    public void setSendInvoice(String sendInvoice) {
        this.sendInvoice = sendInvoice;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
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

    protected HardOrderBean(Parcel in) {
        id = in.readString();
        productName = in.readString();
        status = in.readString();
        orderNo = in.readString();
        sendInvoice = in.readString();
        invoiceHead = in.readString();
        premium = in.readString();
        createTime = in.readString();
        platform = in.readString();
        time = in.readString();
        carno = in.readString();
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
        dest.writeString(productName);
        dest.writeString(status);
        dest.writeString(orderNo);
        dest.writeString(sendInvoice);
        dest.writeString(invoiceHead);
        dest.writeString(premium);
        dest.writeString(createTime);
        dest.writeString(platform);
        dest.writeString(time);
        dest.writeString(carno);
        dest.writeString(name);
        dest.writeString(mobilephone);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
        dest.writeString(full);
    }

    public static final Creator<HardOrderBean> CREATOR = new Creator<HardOrderBean>() {
        @Override
        public HardOrderBean createFromParcel(Parcel in) {
            return new HardOrderBean(in);
        }

        @Override
        public HardOrderBean[] newArray(int size) {
            return new HardOrderBean[size];
        }
    };
}
