/*
 * Location report with uid, device token, coordinates, location text, system version, model and
 * network type.
 */
package xin.vico.car.dto.request;

public class GPS {
    public String uid;
    public String deviceToken;
    public String latitude;//纬度
    public String longitude;//经度
    public String location;
    public String systemVersion;
    public String deviceModel;
    public String networkType;
}
