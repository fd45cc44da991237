/*
 * Pairs an email address string with a verifyCode string.
 */
package com.evdeno.tyhj.reqDto;

public class Email {
    public String verifyCode;
    public String email;
}
