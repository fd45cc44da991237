// Stand-in for the WeChat SDK's BaseReq: a request the app would send to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
