/*
 * Holds one insurance line (check, name, type and premium as strings, plus the int buji) and makes
 * it Parcelable so it can travel between Android components. writeToParcel and the protected
 * Parcel constructor must agree on one order: four strings, then one int.
 */
package com.evdeno.tyhj.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceBean implements Parcelable {
    private String check;
    private String name;
    private String type;
    private String premium;
    private int buji;

    public InsuranceBean() {
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public int getBuji() {
        return buji;
    }

    public void setBuji(int buji) {
        this.buji = buji;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes check, name, type and premium as strings, then buji as an int; flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.check);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.premium);
        dest.writeInt(this.buji);

    }

    /**
     * Mirrors writeToParcel's order exactly; reading buji before the strings would misread the
     * whole stream.
     */
    protected InsuranceBean(Parcel in) {
        this.check = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.premium = in.readString();
        this.buji = in.readInt();
    }

    /**
     * Builds instances through the Parcel constructor; newArray returns arrays whose slots are all
     * null.
     */
    public static final Creator<InsuranceBean> CREATOR = new Creator<InsuranceBean>() {
        @Override
        public InsuranceBean createFromParcel(Parcel in) {
            return new InsuranceBean(in);
        }

        @Override
        public InsuranceBean[] newArray(int size) {
            return new InsuranceBean[size];
        }
    };
}
