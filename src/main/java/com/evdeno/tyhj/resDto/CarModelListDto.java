/*
 * Maps each key to its list of car series, with the keys also listed separately.
 */
package com.evdeno.tyhj.resDto;

import java.util.List;
import java.util.Map;

public class CarModelListDto {
    public Map<String, List<CarModelDto>> data;
    public List<String> keys;
}
