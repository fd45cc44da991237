/*
 * Store record: id, name, photo, phone, opening and closing times, address, province, city and
 * coordinates.
 */
package xin.vico.car.dto.request;

public class StoreDto {
	public String address;
	public String city;
	public String closeTime;
	public String fixedPhone;
	public String id;
	public String latitude;
	public String longitude;
	public String name;
	public String openTime;
	public String photo;
	public String province;
}
