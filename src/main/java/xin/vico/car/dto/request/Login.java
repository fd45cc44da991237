/*
 * Login request with phone, password and unionId, plus device token, coordinates, location, system
 * version, model, network type and isEm.
 */
package xin.vico.car.dto.request;

public class Login {
	public String phone;
	public String password;

	public String unionId;
    public String deviceToken;
    public String latitude;//纬度
    public String longitude;//经度
    public String location;
    public String systemVersion;
    public String deviceModel;
    public String networkType;

    public boolean isEm;
}
