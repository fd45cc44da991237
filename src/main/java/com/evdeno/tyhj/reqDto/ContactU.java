/*
 * Bundles a list of Contact2 entries with a cid and a device token.
 */
package com.evdeno.tyhj.reqDto;

import java.util.List;

public class ContactU {
    public String cid;
    public List<Contact2> contacts;
    public String deviceToken;
}
