/*
 * Describes one car series: its name, group name and series id.
 */
package com.evdeno.tyhj.resDto;

/**
 * 汽车车系
 */
public class CarModelDto {
    public String name;
    public String seriesGroupName;
    public String seriesId;
}
