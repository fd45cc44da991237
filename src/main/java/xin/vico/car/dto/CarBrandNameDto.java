/*
 * One car brand with its id, name, picture id and prefix.
 */
package xin.vico.car.dto;

public class CarBrandNameDto {
	public String brandId;
	public String name;
	public String picId;
	public String prefix;
}
