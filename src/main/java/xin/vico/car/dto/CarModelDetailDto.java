/*
 * One car model variant: full name, gear type, liter, id, style year and name.
 */
package xin.vico.car.dto;

public class CarModelDetailDto {
	public String fullName;
	public String gearType;
	public String liter;
	public String modelId;
	public String styleYear;
	public String name;
}
