/*
 * Quick apply request: expected amount and month, car, salesman phone, plate, qrcode, reasons,
 * coordinates and isEm.
 */
package xin.vico.car.dto.request;

public class FastApply {
	public String expectAmount;
	public String expectMonth;
	public String carName;

	public boolean isEm;
	public String salesmanPhone;
    public String plateNumber;
    public String qrcode;
    public String reasons;
    public String latitude;
    public String longitude;
}
