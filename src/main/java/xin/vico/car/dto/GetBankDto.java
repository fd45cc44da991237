/*
 * Bound bank card: bank name, card number and a verified flag.
 */
package xin.vico.car.dto;

public class GetBankDto {
    public String bankName;
    public String bankNum;
    public boolean verified;
}
