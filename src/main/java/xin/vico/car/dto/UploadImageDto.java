/*
 * Image upload reply carrying a single URL string.
 */
package xin.vico.car.dto;

public class UploadImageDto {
    public String url;
}
