/*
 * Records a page name with its enter time and stay length in milliseconds.
 */
package com.evdeno.tyhj.resDto;

public class PageStay {

    public String pageName;
    public long enterTimeMillis;
    public long stayTimeMillis;
}
