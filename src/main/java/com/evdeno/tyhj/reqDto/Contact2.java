package com.evdeno.tyhj.reqDto;

/**
 * One phone-book contact of a cid, as stored in table CONTACT2 and uploaded in ContactU.
 */
public class Contact2 {
    private Long id;
    private String cid;
    private String name;
    private String phone;//电话
    private long callTimes;//通话次数
    private long lastCallTimeMillis;//最后的通话时间
    private long vesion;//版本号
    private long contactID;//通讯录中的联系人id
    private boolean isOld;//是否已上传过

    public Contact2() {
    }

    /**
     * Parameter order is the column order that Contact2Dao.readEntity relies on.
     */
    public Contact2(Long id, String cid, String name, String phone, long callTimes, long lastCallTimeMillis,
                    long vesion, long contactID, boolean isOld) {
        this.id = id;
        this.cid = cid;
        this.name = name;
        this.phone = phone;
        this.callTimes = callTimes;
        this.lastCallTimeMillis = lastCallTimeMillis;
        this.vesion = vesion;
        this.contactID = contactID;
        this.isOld = isOld;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCallTimes() {
        return callTimes;
    }

    public void setCallTimes(long callTimes) {
        this.callTimes = callTimes;
    }

    public long getLastCallTimeMillis() {
        return lastCallTimeMillis;
    }

    public void setLastCallTimeMillis(long lastCallTimeMillis) {
        this.lastCallTimeMillis = lastCallTimeMillis;
    }

    public long getVesion() {
        return vesion;
    }

    public void setVesion(long vesion) {
        this.vesion = vesion;
    }

    public long getContactID() {
        return contactID;
    }

    public void setContactID(long contactID) {
        this.contactID = contactID;
    }

    public boolean getIsOld() {
        return isOld;
    }

    public void setIsOld(boolean isOld) {
        this.isOld = isOld;
    }
}
