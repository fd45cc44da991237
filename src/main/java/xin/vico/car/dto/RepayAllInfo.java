/*
 * Totals for paying everything: total amount and total terms, as strings.
 */
package xin.vico.car.dto;

public class RepayAllInfo {
    public String totalAmount;
    public String totalTerms;
}
