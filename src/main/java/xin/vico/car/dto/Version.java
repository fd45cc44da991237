/*
 * App version info: current and latest versions, message, link, and update and force flags.
 */
package xin.vico.car.dto;

public class Version {
	public String current;
	public String info;
	public boolean isForce;
	public boolean isUpdate;
	public String latest;
	public String link;
}
