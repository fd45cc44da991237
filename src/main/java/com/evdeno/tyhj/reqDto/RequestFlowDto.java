/*
 * Wraps a single qrcode string as the whole body of this request.
 */
package com.evdeno.tyhj.reqDto;

/**
 * 请求干脆面回传内容
 */

public class RequestFlowDto {
    public String qrcode;

}
