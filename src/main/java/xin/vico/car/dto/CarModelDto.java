/*
 * One car series with its name, series group name and id.
 */
package xin.vico.car.dto;

public class CarModelDto {
	public String name;
	public String seriesGroupName;
	public String seriesId;
}
