/*
 * Combines brands grouped by letter, the list of letter keys and a list of hot brands.
 */
package com.evdeno.tyhj.resDto;

import java.util.List;

/**
 * 汽车品牌
 */
public class CarBrandDto {
    public CarBrandPrefixDto data;
    public List<String> keys;
    public List<HotBrandsDto> hotBrands;
}
