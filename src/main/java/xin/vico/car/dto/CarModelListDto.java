/*
 * Car series grouped in a map by string key, plus the key list.
 */
package xin.vico.car.dto;

import java.util.List;
import java.util.Map;

public class CarModelListDto {
	public Map<String, List<CarModelDto>> data;
	public List<String> keys;
}
