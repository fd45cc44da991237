/*
 * Holds minimum and maximum evaluated prices and the new car price, all as strings.
 */
package com.evdeno.tyhj.resDto;

public class CarPriceDto {
    public String maxEvalPrice;
    public String minEvalPrice;
    public String newCarPrice;
}
