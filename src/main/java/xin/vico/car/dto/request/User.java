/*
 * User identity form: id card number and two image fields, address, education, marital state, name
 * and video.
 */
package xin.vico.car.dto.request;

public class User {
	public String id;
	public boolean editable;
	
	public String idCardNo;
	public String address;
	public String education;
	public String maritalState;
	public String realName;
	public String idCardA;
	public String idCardB;
	public String video;
	public String videoVerifyContent;
}
