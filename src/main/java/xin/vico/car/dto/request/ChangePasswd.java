/*
 * Password change request with a phone, a sec value and a new password.
 */
package xin.vico.car.dto.request;

public class ChangePasswd {
    public String phone;
    public String sec;
    public String newPassword;
}
