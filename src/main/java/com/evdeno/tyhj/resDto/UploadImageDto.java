/*
 * Holds the url returned for one uploaded image.
 */
package com.evdeno.tyhj.resDto;

public class UploadImageDto {
   public String url;
}
