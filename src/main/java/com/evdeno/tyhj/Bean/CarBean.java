/*
 * Holds one vehicle record as ten string fields and makes it Parcelable so it can be passed
 * between Android components. Callers fill it through chained setters. writeToParcel then writes
 * the fields in a fixed order, and CREATOR rebuilds the bean through the Parcel constructor, which
 * reads that same order back. Every field starts as an empty string, so a getter returns null only
 * if a null was set or unparcelled.
 */
package com.evdeno.tyhj.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The public no-argument constructor starts an empty bean for setter chaining; the protected
 * Parcel constructor below is the one CREATOR calls.
 */
public class CarBean implements Parcelable {
    public CarBean() {
    }

    /**
     * id
     */
    private String id = "";
    /**
     * 车名
     */
    private String carName = "";
    /**
     * 车主身份证号
     */
    private String ownerIdNumber = "";
    /**
     * 车主姓名
     */
    private String ownerName = "";
    /**
     * 用户id
     */
    private String userId = "";
    /**
     * 车牌号
     */
    private String carno = "";
    /**
     * 车架号
     */
    private String classno = "";
    /**
     * 城市
     */
    private String city = "";
    /**
     * 发动机号
     */
    private String engineno = "";
    /**
     * 注册时间
     */
    private String registerTime = "";

    public String getId() {
        return id;
    }

    /**
     * Each setter stores the value as given, null included, and returns this, so calls chain, e.g.
     * new CarBean().setId(a).setCarno(b).
     */
    public CarBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getCarName() {
        return carName;
    }

    public CarBean setCarName(String carName) {
        this.carName = carName;
        return this;
    }

    public String getOwnerIdNumber() {
        return ownerIdNumber;
    }

    public CarBean setOwnerIdNumber(String ownerIdNumber) {
        this.ownerIdNumber = ownerIdNumber;
        return this;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public CarBean setOwnerName(String ownerName) {
        this.ownerName = ownerName;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CarBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getCarno() {
        return carno;
    }

    public CarBean setCarno(String carno) {
        this.carno = carno;
        return this;
    }

    public String getClassno() {
        return classno;
    }

    public CarBean setClassno(String classno) {
        this.classno = classno;
        return this;
    }

    public String getCity() {
        return city;
    }

    public CarBean setCity(String city) {
        this.city = city;
        return this;
    }

    public String getEngineno() {
        return engineno;
    }

    public CarBean setEngineno(String engineno) {
        this.engineno = engineno;
        return this;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public CarBean setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
        return this;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<CarBean> CREATOR = new Creator<CarBean>() {
        @Override
        public CarBean createFromParcel(Parcel source) {
            return new CarBean(source);
        }

        @Override
        public CarBean[] newArray(int size) {
            return new CarBean[size];
        }
    };

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them; moving one line here
     * or there shifts every later value into the wrong field. A null that was written comes back
     * as null and replaces the empty-string default.
     */
    protected CarBean(Parcel in) {
        this.id = in.readString();
        this.carName = in.readString();
        this.ownerIdNumber = in.readString();
        this.ownerName = in.readString();
        this.userId = in.readString();
        this.carno = in.readString();
        this.classno = in.readString();
        this.city = in.readString();
        this.engineno = in.readString();
        this.registerTime = in.readString();
    }

    /**
     * Returns 0 because the bean carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order and ignores flags; a new field must be added here
     * and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.carName);
        dest.writeString(this.ownerIdNumber);
        dest.writeString(this.ownerName);
        dest.writeString(this.userId);
        dest.writeString(this.carno);
        dest.writeString(this.classno);
        dest.writeString(this.city);
        dest.writeString(this.engineno);
        dest.writeString(this.registerTime);
    }

    @Override
    public String toString() {
        // Lists all ten fields as name='value' pairs in declaration order; a null field appears as
        // 'null'.
        return "CarBean{" +
                "id='" + id + '\'' +
                ", carName='" + carName + '\'' +
                ", ownerIdNumber='" + ownerIdNumber + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", userId='" + userId + '\'' +
                ", carno='" + carno + '\'' +
                ", classno='" + classno + '\'' +
                ", city='" + city + '\'' +
                ", engineno='" + engineno + '\'' +
                ", registerTime='" + registerTime + '\'' +
                '}';
    }
}
