/*
 * One recognized item: content text, description, index and an id.
 */
package com.evdeno.tyhj.resDto;

public class Items {
    public String content;
    public String desc;
    public String index;
    public String nID;

}
