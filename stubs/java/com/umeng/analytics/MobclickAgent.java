// Stand-in for the umeng analytics MobclickAgent. The served com.umeng.umsdk:analytics:8.0.0 jar is
// not used: its MobclickAgent and internal agent (javap) call com.umeng.commonsdk (UMConfigure,
// UMGlobalContext, UMWorkDispatch, UMLog ...), a separate artifact (com.umeng.umsdk:common) that
// must be set up by UMConfigure.init with an umeng app key, which the app never calls, and that
// sends the data to umeng's servers, which cannot be reached here. These are no-ops that record and
// send nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void setLocation(double latitude, double longitude) {
    }

    public static void onKillProcess(Context context) {
    }
}
