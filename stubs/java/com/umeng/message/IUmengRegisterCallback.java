// Stand-in for the umeng push SDK's IUmengRegisterCallback: told the device token of a register.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
