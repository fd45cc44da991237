/*
 * Describes one car brand: name, two picture ids, brand id and its prefix letter.
 */
package com.evdeno.tyhj.resDto;

public class CarBrandNameDto {
    public String name;
    public String picId;
    public String newPicId;
    public String brandId;
    public String prefix;
}
