/*
 * Holds a phone number, the new password and an SMS code as strings.
 */
package com.evdeno.tyhj.reqDto;

public class ForgetPassword {
    public String phone;
    public String newPassword;
    public String smsCode;
}
