/*
 * Login request holding a unionId and a phone number string.
 */
package xin.vico.car.dto.request;

public class WxLogin {
    public String unionId;
    public String phone;// 手机号需要在登陆成功后,选择设置密码的时候再次输入
}
