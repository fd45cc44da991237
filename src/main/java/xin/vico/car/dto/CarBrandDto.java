/*
 * Brand picker data: a key list, brands held in lists named A to Z, and hot brands.
 */
package xin.vico.car.dto;

import java.util.List;

public class CarBrandDto {
	public List<String> keys;
	public CarBrandPrefixDto data;
	public List<HotBrandsDto> hotBrands;
}
