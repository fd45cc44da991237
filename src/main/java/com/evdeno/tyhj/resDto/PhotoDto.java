/*
 * Holds one string per document photo, such as car license, credit report and live photo.
 */
package com.evdeno.tyhj.resDto;

public class PhotoDto {
   public String carLicense;
    public String creditReport;
   public String driveLicense;
    public String houseCertificate;
    public String id;
    public String livePhoto;
    public String vehicleRegistration;

}
