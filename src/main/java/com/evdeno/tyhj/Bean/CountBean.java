/*
 * Mutable holder pairing a show flag with an int count and a string; they start as false, 0 and
 * null and change only through the plain setters.
 */
package com.evdeno.tyhj.Bean;

public class CountBean {
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private int count;
    private String string;

    public void setCount(int count){
        this.count = count;
    }
    public int getCount(){
        return count;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
