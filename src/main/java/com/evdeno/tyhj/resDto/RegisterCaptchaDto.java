/*
 * Holds a captcha id with its content string.
 */
package com.evdeno.tyhj.resDto;

public class RegisterCaptchaDto {
    public String captchaId;
    public String content;
}
