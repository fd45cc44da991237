/*
 * Company record holding an address, an id and a name.
 */
package xin.vico.car.dto;

public class CompanyDto {
	public String address;
	public String id;
	public String name;
}
