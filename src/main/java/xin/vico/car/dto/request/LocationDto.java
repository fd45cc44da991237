/*
 * Location with latitude, longitude and city, all as strings.
 */
package xin.vico.car.dto.request;

public class LocationDto {
    public String latitude;
    public String longitude;
    public String city;
}
