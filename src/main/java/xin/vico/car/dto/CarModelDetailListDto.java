/*
 * Variants mapped by string key, with a gear list, a key list and per-key liter lists.
 */
package xin.vico.car.dto;

import java.util.List;
import java.util.Map;

public class CarModelDetailListDto {
	public Map<String, List<CarModelDetailDto>> data;
	public List<String> gears;
	public List<String> keys;
	public Map<String, List<String>> liters;
}
