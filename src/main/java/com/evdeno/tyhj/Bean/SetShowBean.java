/*
 * Holds a single show flag, false until setShow is called.
 */
package com.evdeno.tyhj.Bean;

public class SetShowBean {
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private boolean isShow;
}
