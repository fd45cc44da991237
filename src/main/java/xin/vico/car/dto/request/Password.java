/*
 * Password change with the old and new passwords.
 */
package xin.vico.car.dto.request;

public class Password {
	public String newPassword;
	public String oldPassword;
}
