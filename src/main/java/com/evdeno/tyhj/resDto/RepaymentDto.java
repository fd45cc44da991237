/*
 * Three boolean flags, isDown, isGray and isShow, all false until set.
 */
package com.evdeno.tyhj.resDto;

public class RepaymentDto {
    public boolean isDown;
    public boolean isGray;
    public boolean isShow;

}
