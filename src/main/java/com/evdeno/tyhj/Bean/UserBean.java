package com.evdeno.tyhj.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user or one emergency contact (LinkMan is the older name of the same thing).
 * Parcelable, so it travels between screens. Every field starts as an empty string.
 */
public class UserBean implements Parcelable {
    /**
     * 姓名
     */
    private String name = "";
    /**
     * id
     */
    private String id = "";
    /**
     * 身份证号
     */
    private String idNum = "";
    /**
     * 手机号
     */
    private String mobilephone = "";
    /**
     * 头像
     */
    private String head = "";
    /**
     * 融云token
     */
    private String ryToken = "";
    /**
     * 所属用户id
     */
    private String userId = "";

    public UserBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    protected UserBean(Parcel in) {
        name = in.readString();
        id = in.readString();
        idNum = in.readString();
        mobilephone = in.readString();
        head = in.readString();
        ryToken = in.readString();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(idNum);
        dest.writeString(mobilephone);
        dest.writeString(head);
        dest.writeString(ryToken);
        dest.writeString(userId);
    }

    /**
     * Every bean read back from a parcel is built as a LinkMan, the older name of this class, so a
     * screen that reads the parcel into either type gets an instance of both.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new LinkMan(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
