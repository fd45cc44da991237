/*
 * Holds a company's id, name and address as plain strings.
 */
package com.evdeno.tyhj.resDto;

public class CompanyDto {
    public String address;
    public String id;
    public String name;
}
