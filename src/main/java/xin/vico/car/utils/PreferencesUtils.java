package xin.vico.car.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved login values (USER_ID, USER_PHONE, USER_PASSWORD, weixinUid) in one preferences file.
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "xin_vico_car";

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * The saved value, or null when there is none.
     */
    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, null);
    }
}
