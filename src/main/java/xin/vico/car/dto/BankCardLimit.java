/*
 * Per-bank money limits per day and per order, held as doubles.
 */
package xin.vico.car.dto;

public class BankCardLimit {
	public String bankName;
	public double limitMoneyPerDay;
	public double limitMoneyPerOrder;
}
