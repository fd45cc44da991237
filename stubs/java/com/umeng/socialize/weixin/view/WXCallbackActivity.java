// Stand-in for the umeng social SDK's WXCallbackActivity, the screen the WeChat app would open with
// a sign-in or share answer. WeChat is not on this device, so there is never an answer to take:
// it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
