/*
 * Borrow request: apply address, amount and terms as strings, and an isEm flag.
 */
package xin.vico.car.dto.request;

public class Borrow {
	public ApplyAddress applyAddress;
	public String applyAmount;
	public String applyTerms;
	public boolean isEm;
}
