/*
 * Generic wrapper: an integer code, info text and a typed response payload.
 */
package xin.vico.car.dto;

/**
 * @param <T>
 *            过滤之后的参数类型
 */
public class BaseDto<T> {
    public int code;
    public String info;
    public T response;
}
