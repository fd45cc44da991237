/*
 * Holds the cookie text and message returned from a company login.
 */
package com.evdeno.tyhj.resDto;

public class CompanyLoginRes {
    public String cookies;
    public String msg;
}
