/*
 * Generic envelope with an integer code, an info text and a response payload of the caller's
 * chosen type.
 */
package com.evdeno.tyhj.resDto;

/**
 * 基类对象
 */
public class BaseDto<T> {
    public int code;
    public String info;
    public T response;
}
