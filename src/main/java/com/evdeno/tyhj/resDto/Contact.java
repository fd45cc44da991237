/*
 * Stores four contacts, parent, friend, workmate and spouse or child, each as a name, a phone
 * number and a know flag.
 */
package com.evdeno.tyhj.resDto;

public class Contact {
    public String coupleOrChildName;
    public String coupleOrChildTel;
    public String friendName;
    public String friendTel;
    public String id;
    public String parentName;
    public String parentTel;
    public String workmateName;
    public String workmateTel;
    /**
     * Each know flag starts false, so a contact counts as not knowing until set.
     */
    public boolean parentKnow = false;
    public boolean friendKnow = false;
    public boolean workmateKnow = false;
    public boolean coupleOrChildKnow = false;
    public boolean editable;
}
