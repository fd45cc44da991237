package com.evdeno.tyhj.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and duration texts, the fade-in animation, contact lookup and network state.
 */
public class ContentUtil {
    private static final String DAY = "yyyy-MM-dd";

    /**
     * Now as "yyyyMMddHHmmss", used as a file name.
     */
    public static String getFormatedDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getFormatedDateTimeTw(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm", shown as a recording's title.
     */
    public static String getFormatedDateTimeTh() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Milliseconds as "yyyy-MM-dd".
     */
    public static String getFormatedDateTimeFo(long time) {
        return new SimpleDateFormat(DAY).format(new Date(time));
    }

    /**
     * A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatLongToTime(long time) {
        long second = time / 1000;
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        second = second % 60;
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * A remaining time in milliseconds as "HH:mm:ss".
     */
    public static String formatLongToTimeStr(long time) {
        long second = time / 1000;
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        second = second % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Hours and minutes as milliseconds.
     */
    public static long getMS(int hour, int minutes) {
        return (hour * 60L + minutes) * 60L * 1000L;
    }

    /**
     * Fade in over one second.
     */
    public static Animation showAlpha() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        return animation;
    }

    /**
     * {display name, first phone number (spaces and dashes removed)} of a contact picked from
     * ContactsContract.Contacts, or null when it cannot be read.
     */
    public static String[] getPhoneContacts(Context context, Uri uri) {
        String[] contact = new String[2];
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        Cursor phone = null;
        try {
            cursor = cr.query(uri, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phone == null || !phone.moveToFirst()) {
                return null;
            }
            String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            contact[1] = number == null ? null : number.replace(" ", "").replace("-", "");
            return contact;
        } catch (Exception e) {
            return null;
        } finally {
            if (phone != null) {
                phone.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A date as "yyyy-MM-dd".
     */
    public static String setDate(Date date) {
        return new SimpleDateFormat(DAY).format(date);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTime() {
        return new SimpleDateFormat(DAY).format(new Date());
    }

    /**
     * The "yyyy-MM-dd" date day days later.
     */
    public static String addDay(String date, int day) {
        return moveDay(date, day);
    }

    /**
     * The "yyyy-MM-dd" date day days earlier.
     */
    public static String subDay(String date, int day) {
        return moveDay(date, -day);
    }

    private static String moveDay(String date, int day) {
        SimpleDateFormat format = new SimpleDateFormat(DAY);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format.format(calendar.getTime());
    }
}
