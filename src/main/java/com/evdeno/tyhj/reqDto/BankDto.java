/*
 * Holds a name, a tag and an optional prefix as public strings; the two-argument constructor
 * leaves prefix null.
 */
package com.evdeno.tyhj.reqDto;

public class BankDto {
    public String name;
    public String tag;
    public String prefix;

    public BankDto(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public BankDto(String name, String tag, String prefix) {
        this.name = name;
        this.tag = tag;
        this.prefix = prefix;
    }


}
