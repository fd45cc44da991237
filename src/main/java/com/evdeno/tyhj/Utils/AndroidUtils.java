package com.evdeno.tyhj.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device checks.
 */
public class AndroidUtils {

    /**
     * Whether the app with the given package name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
