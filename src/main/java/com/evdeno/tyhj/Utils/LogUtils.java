package com.evdeno.tyhj.Utils;

import android.util.Log;

import org.xutils.x;

/**
 * Error log that is written only while the app runs in debug mode (x.Ext.setDebug(true)).
 */
public class LogUtils {
    private static final String TAG = "evdeno";

    public static void error(String msg) {
        if (x.isDebug()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
