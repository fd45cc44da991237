/*
 * Holds one contact: name and phone, plus a call count, a last call time and a version number as
 * longs. The no-argument constructor leaves the strings null and the numbers zero. ContactDtoDao
 * builds objects through the five-argument constructor when it reads a row, and uses the getters
 * and setters when it binds or refills one.
 */
package com.evdeno.tyhj.reqDto;

public class ContactDto {
    public String name;
    public String phone;//电话
    public long callTimes;//通话次数
    public long  lastCallTimeMillis;//最后的通话时间
    public long  vesion;//版本号

    public ContactDto(){
    }
    /**
     * Takes its arguments in CONTACT_DTO column order, which is the order ContactDtoDao.readEntity
     * passes them.
     */
    public ContactDto(String name, String phone,long callTimes,long lastCallTimeMillis,long vesion) {
        this.name = name;
        this.phone = phone;
        this.callTimes = callTimes;
        this.lastCallTimeMillis = lastCallTimeMillis;
        this.vesion=vesion;

    }

    public long getCallTimes() {
        return callTimes;
    }

    public long getLastCallTimeMillis() {
        return lastCallTimeMillis;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getVesion() {
        return vesion;
    }

    public void setCallTimes(long callTimes) {
        this.callTimes = callTimes;
    }

    public void setLastCallTimeMillis(long lastCallTimeMillis) {
        this.lastCallTimeMillis = lastCallTimeMillis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVesion(long vesion) {
        this.vesion = vesion;
    }
}
