/*
 * Forgotten password reset: phone, SMS code and new password.
 */
package xin.vico.car.dto.request;

public class ForgetPassword {
	public String phone;
	public String smsCode;
	public String newPassword;
}
