/*
 * One contact entry with name, phone, relation, address, remark and a know flag; Serializable, so
 * it can be written with Java serialization.
 */
package com.evdeno.tyhj.resDto;

import java.io.Serializable;

public class ContactListItem implements Serializable {
    public String address;
    public String cid;
    public String id;
    public boolean know;
    public String name;
    public String phone;
    public String relation;
    public String remark;
}
