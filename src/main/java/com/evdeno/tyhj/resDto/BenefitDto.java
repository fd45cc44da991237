/*
 * Describes one benefit entry with title, description, link, picture URL and an integer priority.
 */
package com.evdeno.tyhj.resDto;

public class BenefitDto {
    public String desc;
    public String link;
    public String picUrl;
    public int priority;
    public String title;
}
