/*
 * Banner entry holding an image address, a link and a title.
 */
package xin.vico.car.dto;

public class Banner {
    public String icon;//图片地址
    public String link;//地址
    public String title;
}
