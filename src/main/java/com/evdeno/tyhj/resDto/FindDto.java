/*
 * One listed item with title, link, picture URL, price text and an integer hot value.
 */
package com.evdeno.tyhj.resDto;

public class FindDto {
    public int hot;
    public String link;
    public String picUrl;
    public String price;
    public String title;
}
