/*
 * Reports current and latest versions with update and force flags, a link and info text.
 */
package com.evdeno.tyhj.resDto;

public class Version {
    public boolean isForce;
    public boolean isUpdate;
    public String current;
    public String latest;
    public String link;
    public String info;
}
