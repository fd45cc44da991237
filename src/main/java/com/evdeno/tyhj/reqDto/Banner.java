/*
 * Holds three public strings: a link, a title and an icon.
 */
package com.evdeno.tyhj.reqDto;

public class Banner {
    public String link;
    public String title;
    public String icon;
}
