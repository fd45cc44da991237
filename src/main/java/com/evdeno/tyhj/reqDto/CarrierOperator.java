/*
 * Describes a chain of web requests as plain data: scripts and URLs for login, a step that sends
 * and verifies an SMS code, lists of bill and bill-detail requests, and a customer-info request.
 * Each request pairs a method string with a CarrierOperatorParams holding its URL and parameters.
 */
package com.evdeno.tyhj.reqDto;

import java.util.List;

public class CarrierOperator {
    public String preJs;
    public String captchaUrl;
    public String loginUrl;
    public String loginJs;
    public String loginBackUrl;
    public String sendSmsCodeRequestMethod;
    public CarrierOperatorParams sendSmsCodeRequest;
    public String smsCodeVerifyRequestMethod;
    public CarrierOperatorParams smsCodeVerifyRequest;
    public String smsCodeVerifyResponseJudge;
    public String billRequestMethod;
    public List<CarrierOperatorParams> billRequests;
    public String billDetailRequestMethod;
    public List<CarrierOperatorParams> billDetailRequests;
    public String customInfoRequestMethod;
    public CarrierOperatorParams customInfoRequest;
    public String carrierOperator;
}
