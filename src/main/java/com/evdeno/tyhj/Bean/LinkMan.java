package com.evdeno.tyhj.Bean;

import android.os.Parcel;

/**
 * Emergency contact: the older name of UserBean, whose number is the mobilephone.
 */
public class LinkMan extends UserBean {

    public LinkMan() {
    }

    protected LinkMan(Parcel in) {
        super(in);
    }

    public String getNumber() {
        return getMobilephone();
    }

    public void setNumber(String number) {
        setMobilephone(number);
    }
}
