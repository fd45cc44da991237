/*
 * Register request: phone, password, SMS code, spreadId, unionId, download channel and device
 * token.
 */
package xin.vico.car.dto.request;

public class Register {
    public String phone;
    public String password;
    public String smsCode;
    public String spreadId;

    public String unionId;
    public String downloadChannel;
    public String deviceToken;
}
