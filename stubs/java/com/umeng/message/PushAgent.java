// Stand-in for the umeng push SDK's PushAgent: the push service is not rebuilt, so no message ever
// arrives. register answers onSuccess on the main looper with a device token made on this device:
// a name-based UUID (no dashes) of Settings.Secure.ANDROID_ID, or, without one, a random UUID; the
// token is kept in the shared preferences "umeng_push" so it stays the same.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
            token = uuid.toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }
}
