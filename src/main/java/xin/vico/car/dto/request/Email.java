/*
 * Email request carrying the address and a verify code.
 */
package xin.vico.car.dto.request;

public class Email {
    public String email;
    public String verifyCode;
}
