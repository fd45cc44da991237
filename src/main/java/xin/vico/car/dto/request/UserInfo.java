/*
 * User info wrapper pairing a randomStr with a User record.
 */
package xin.vico.car.dto.request;

public class UserInfo {
	public String randomStr;
	public User userInfo;
}
