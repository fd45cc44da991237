// Stand-in for the WeChat SDK's IWXAPIEventHandler: told the requests and answers found in an
// Intent the WeChat app sent. The stand-in IWXAPI finds none.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
