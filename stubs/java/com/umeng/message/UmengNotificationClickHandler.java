// Stand-in for the umeng push SDK's UmengNotificationClickHandler: what a tapped push notification
// with a custom action is handed to. The push service is not rebuilt, so no notification arrives;
// the hook can still be called directly.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
