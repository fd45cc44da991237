/*
 * Wraps a single ConfigCommon in the field common, its only member.
 */
package com.evdeno.tyhj.reqDto;

public class Config {
    public ConfigCommon common;
}
