// Stand-in for the WeChat SDK's BaseResp: the WeChat app's answer; errCode 0 is success. The
// stand-in SDK never delivers one (there is no WeChat app on this device).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}
