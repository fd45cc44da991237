/*
 * Carrier form holding an editable flag and the carrier login password.
 */
package xin.vico.car.dto.request;

public class Telecoms {
	public boolean editable;
    public String carrieroperatorPwd;//运营商登录密码
}
