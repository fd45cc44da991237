/*
 * Stores and reads two values in private SharedPreferences: a lock pattern in one file, converted
 * to and from a string by LockPatternView, and a user name in a separate file. Each setter uses
 * apply, which writes to disk in the background but makes the value visible to later reads in the
 * same process right away.
 */
package com.evdeno.tyhj.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdeno.tyhj.View.LockPatternView;

import java.util.List;

public class SharedPreferencesUtils {

    private static final String LOCK = "baobiaogou_lock";
    private static final String LOCK_KEY = "baobiaogou_lock_key";
    private static final String USER = "user";
    private static final String USERNAME = "name";

    public static void setLockPattern(Context context, List<LockPatternView.Cell> mChosenPattern) {
        SharedPreferences preferences = context.getSharedPreferences(LOCK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LOCK_KEY, LockPatternView.patternToString(mChosenPattern));
        editor.apply();

    }

    public static List<LockPatternView.Cell> getLockPattern(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOCK, Context.MODE_PRIVATE);
        // When no pattern has been saved, null is passed on to stringToPattern, so LockPatternView
        // decides the result.
        String str = preferences.getString(LOCK_KEY, null);
        return LockPatternView.stringToPattern(str);
    }


    public static void setUserInfor(Context context, String userName) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USERNAME, userName);
        editor.apply();
    }
    
    public static String getUserInfor(Context context){
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Returns an empty string rather than null when no name has been stored.
        return preferences.getString(USERNAME,"");
    }
}
