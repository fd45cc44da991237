/*
 * Groups a phone number with a captcha id, its typed answer and a scene string.
 */
package com.evdeno.tyhj.reqDto;

public class RegisterGetCode {
    public String scene;
    public String captchaId;
    public String captchaCode;
    public String phone;
}
