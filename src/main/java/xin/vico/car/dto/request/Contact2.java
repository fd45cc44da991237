/*
 * Phone contact with a call count and the last call time in milliseconds.
 */
package xin.vico.car.dto.request;

public class Contact2 {
    public String phone;
    public String name;
    public long callTimes;
    public long lastCallTimeMillis;
}
