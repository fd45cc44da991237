/*
 * Maps each key to its model versions, and adds lists of keys and gears plus a string-keyed map of
 * liter values.
 */
package com.evdeno.tyhj.resDto;

import java.util.List;
import java.util.Map;

public class CarModelDetailListDto {
    public Map<String, List<CarModelDetailDto>> data;
    public List<String> gears;
    public List<String> keys;
    public Map<String, List<String>> liters;
}
