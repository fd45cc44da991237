/*
 * Describes how to talk to one carrier operator: a login URL, JS strings, and captcha and return
 * URLs. It then holds a method string plus CarrierOperatorParams for custom info and for sending
 * and verifying an SMS code. Bills and bill details work the same way but take lists of requests.
 */
package xin.vico.car.dto;

import java.util.List;

public class CarrierOperator {
    public String carrierOperator;

    public String loginUrl;
    public String preJs;
    public String loginJs;
    public String captchaUrl;
    public String loginBackUrl;

    public String customInfoRequestMethod;
    public CarrierOperatorParams customInfoRequest;
    public String sendSmsCodeRequestMethod;
    public CarrierOperatorParams sendSmsCodeRequest;
    public String smsCodeVerifyRequestMethod;
    public CarrierOperatorParams smsCodeVerifyRequest;
    public String smsCodeVerifyResponseJudge;
    public String billRequestMethod;
    public List<CarrierOperatorParams> billRequests;
    public String billDetailRequestMethod;
    public List<CarrierOperatorParams> billDetailRequests;
}
