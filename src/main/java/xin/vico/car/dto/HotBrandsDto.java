/*
 * Hot brand entry with a brand id, a picture id and a title.
 */
package xin.vico.car.dto;

public class HotBrandsDto {
	public String brandId;
	public String picId;
	public String title;
}
