/*
 * Pairs an integer status with a text value.
 */
package com.evdeno.tyhj.resDto;

public class Message {
    public int status;
    public String value;
}
