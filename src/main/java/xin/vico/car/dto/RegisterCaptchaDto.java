/*
 * Captcha reply holding the captcha id and its content string.
 */
package xin.vico.car.dto;

public class RegisterCaptchaDto {
    public String captchaId;
    public String content;
}
