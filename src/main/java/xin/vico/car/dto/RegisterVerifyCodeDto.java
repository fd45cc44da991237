/*
 * Verification code reply carrying only an info string.
 */
package xin.vico.car.dto;

public class RegisterVerifyCodeDto {
    public String info;
}
