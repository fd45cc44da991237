package com.evdeno.tyhj.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Input checks, screen sizes, time texts, app version and network state.
 */
public class Utils {

    /**
     * Mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 6 or more letters or digits (passwords, and the 17-character VIN and engine numbers).
     */
    public static boolean isPassWord(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,}$");
    }

    /**
     * A person's name: 2 to 20 Chinese characters or letters (with the middle dot of
     * transliterated names).
     */
    public static boolean isName(String name) {
        return name != null && name.matches("^[\\u4e00-\\u9fa5A-Za-z·•]{2,20}$");
    }

    /**
     * Plate number: a province character, a letter, then 5 (6 for new-energy plates) letters or
     * digits, the last of which may be a character such as 挂/学/警.
     */
    public static boolean isCarnumberNO(String carnumber) {
        return carnumber != null
                && carnumber.matches("^[\\u4e00-\\u9fa5][A-Za-z][A-Za-z0-9]{4,5}[A-Za-z0-9\\u4e00-\\u9fa5]$");
    }

    /**
     * ID card number: 15 digits, or 17 digits followed by a digit or X.
     */
    public static boolean isIDCard(String idCard) {
        return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[0-9Xx])$");
    }

    /**
     * True when the text is usable as a name or model: not empty and made only of Chinese
     * characters, letters, digits, spaces and '-', that is without other symbols.
     */
    public static boolean isHasSymbol(String str) {
        return str != null && str.matches("^[\\u4e00-\\u9fa5A-Za-z0-9 \\-]+$");
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Seconds as hours and minutes, e.g. 3720 gives "1小时2分", 300 gives "5分".
     */
    public static String secToHm(int time) {
        if (time <= 0) {
            return "0分";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        if (hour > 0) {
            return hour + "小时" + minute + "分";
        }
        return minute + "分";
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Difference in milliseconds between two "yyyy-MM-dd" dates (surrounding spaces ignored):
     * positive when the first is later, 0 when they are the same day or either cannot be read.
     */
    public static long compareToTime(String time1, String time2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long t1 = format.parse(time1.trim()).getTime();
            long t2 = format.parse(time2.trim()).getTime();
            return t1 - t2;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return TextUtils.isEmpty(version) ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 0 when there is no connected network, 1 for Wi-Fi, 2 for any other connection.
     */
    public static int isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
