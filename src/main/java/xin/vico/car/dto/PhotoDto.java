/*
 * Photo references for one record: credit report, licenses, house certificate, live photo and
 * registration.
 */
package xin.vico.car.dto;

public class PhotoDto {
    public String creditReport;
    public String driveLicense;
    public String carLicense;
    public String houseCertificate;
    public String id;
    public String livePhoto;
    public String vehicleRegistration;
}
