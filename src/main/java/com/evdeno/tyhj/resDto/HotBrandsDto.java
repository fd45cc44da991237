/*
 * One hot brand with brand id, two picture ids and a title.
 */
package com.evdeno.tyhj.resDto;

public class HotBrandsDto {
    public String brandId;
    public String newPicId;
    public String picId;
    public String title;
}
