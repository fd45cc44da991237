/*
 * Holds a carrier operator password and an editable flag.
 */
package com.evdeno.tyhj.resDto;

public class Telecoms {
    public String carrieroperatorPwd;
    public boolean editable;
}
