package com.evdeno.tyhj.Utils.Provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evdeno.tyhj.Activity.MapActivity;

import io.rong.imkit.RongIM;

/**
 * Location provider for the chat: when the chat asks for a location, MapActivity opens in pick
 * mode (way "3") and later answers the kept callback with the chosen place or a failure.
 */
public class RongCon implements RongIM.LocationProvider {
    private static RongCon instance;
    private RongIM.LocationProvider.LocationCallback lastLocationCallback;

    private RongCon() {
    }

    public static synchronized RongCon getInstance() {
        if (instance == null) {
            instance = new RongCon();
        }
        return instance;
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback callback) {
        setLastLocationCallback(callback);
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("way", "3");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return lastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback) {
        this.lastLocationCallback = lastLocationCallback;
    }
}
