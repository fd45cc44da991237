/*
 * Application address with province, city, district, street, number and coordinates, all as
 * strings.
 */
package xin.vico.car.dto.request;

public class ApplyAddress {
	public String city;
	public String district;
	public String streetNumber;
	public String latitude;
	public String longitude;
	public String province;
	public String street;
}
