/*
 * Reads and writes app settings in Android SharedPreferences: a lock pattern, the signed-in user's
 * profile, session values, and several flags and a counter. Each method opens its preferences file
 * by name on every call, then either writes one or more keys through an Editor committed with
 * apply(), or reads one key with a fixed default. Three files are used: LOCK holds only the
 * pattern string, EVDENO holds only the login flag, and USER holds every other value, so the keys
 * below must stay distinct within USER. Getters other than getLockPattern default missing strings
 * to empty text, booleans to false and the counter to 0.
 */
package com.evdeno.tyhj.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.View.LockPatternView;

import java.util.List;

public class ShpUtils {

    // 播报购共享
    private static final String PUBLIC = "evdeno.tyhj";
    /**
     * Preference file name read and written only by the login flag methods.
     */
    private static final String EVDENO = "evdeno";
    /**
     * Preference file holding only the lock pattern, stored under LOCK_KEY.
     */
    private static final String LOCK = "baobiaogou_lock";
    private static final String LOCK_KEY = "baobiaogou_lock_key";
    /**
     * Preference file shared by the profile, sid, link, password, bind, state, order, message and
     * payment values.
     */
    private static final String USER = "user";
    /**
     * A key, not a file name: the message counter lives in the USER file.
     */
    private static final String MESSAGE = "message";



    // 用户信息
    private static final String USERNAME = "name";//用户名
    private static final String IDCARD = "idCard";//用户证件号
    private static final String ID = "id";//用户id
    private static final String MOBILEPHONE = "mobilephone";//用户电话
    private static final String HEAD="head";//用户头像
    private static final String TOKEN="token";//用户融云token
    private static final String ISLINK="link";
    private static final String PASSWORD="password";
    private static final String ISBIND="bind";
    private static final String SID="sid";
    private static final String LOGIN="login";
    private static final String STATE="state";//保单状态
    private static final String ORDERID="orderId";//订单号
    private static final String PAYSTATE="paystate";//支付状态

    /**
     * 设置锁屏
     *
     * @param context
     */
    public static void setLockPattern(Context context, List<LockPatternView.Cell> cells) {
        // Serializes the cell list into one string with LockPatternView.patternToString; apply()
        // updates the in-memory preferences at once and writes to disk in the background, so an
        // immediate getLockPattern already sees the new value.
        SharedPreferences settings = context.getSharedPreferences(LOCK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(LOCK_KEY, LockPatternView.patternToString(cells));
        editor.apply();
    }

    /**
     * 获取锁屏
     *
     * @param context
     * @return
     */
    public static List<LockPatternView.Cell> getLockPattern(Context context) {
        SharedPreferences settings = context.getSharedPreferences(LOCK, Context.MODE_PRIVATE);
        // Defaults to null when no pattern was saved, so what comes back in that case is decided
        // by LockPatternView.stringToPattern.
        String list = settings.getString(LOCK_KEY, null);
        return LockPatternView.stringToPattern(list);
    }

    /**
     * 设置用户信息
     *
     * @param context
     * @param user
     */
    public static void setUserInfor(Context context, UserBean user) {
        // Writes six profile fields through one editor so they are applied together; the getIdNum
        // value goes under the idCard key and getRyToken under token.
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(USERNAME, user.getName());
        editor.putString(IDCARD, user.getIdNum());
        editor.putString(ID, user.getId());
        editor.putString(MOBILEPHONE, user.getMobilephone());
        // Appending an empty string turns whatever getHead returns into a String, so a null head
        // is stored as the text "null" instead of removing the key as a null putString would.
        editor.putString(HEAD, user.getHead()+"");
        editor.putString(TOKEN, user.getRyToken());
        editor.apply();
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static UserBean getUser(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Builds a new bean on each call, so a user that was never saved yields a bean whose read
        // fields are empty strings rather than a null result.
        UserBean userBean = new UserBean();
        userBean.setHead(settings.getString(HEAD, ""));
        userBean.setId(settings.getString(ID, ""));
        userBean.setIdNum(settings.getString(IDCARD, ""));
        userBean.setName(settings.getString(USERNAME, ""));
        userBean.setMobilephone(settings.getString(MOBILEPHONE, ""));
        userBean.setRyToken(settings.getString(TOKEN,""));
        return userBean;
    }

    /**
     * 获取用户id
     *
     * @param context
     * @return
     */
    public static String getUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getString(ID, "");
    }

    /**
     * 获取用户名
     *
     * @param context
     * @return
     */
    public static String getUserName(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getString(USERNAME, "");
    }

    /**
     * 获取用户Number
     *
     * @param context
     * @return
     */
    public static String getUserNumber(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Returns the mobile phone value saved by setUserInfor.
        return settings.getString(MOBILEPHONE, "");
    }
    /**
     * 保存sid
     *
     * @param context
     */
    public static void saveSid(Context context, String sid) {
        // Kept in the USER file next to the profile, apart from the login flag in EVDENO.
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SID, sid);
        editor.apply();
    }

    /**
     * 获取sid
     *
     * @param context
     * @return
     */
    public static String getSid(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getString(SID, "");
    }
    /**
     * 保存登录状态
     *
     * @param context
     */
    public static void setLogin(Context context, Boolean sid) {
        // Unlike the other session values this flag lives in the EVDENO file; the Boolean
        // parameter named sid is the login flag, and a null argument throws NullPointerException
        // when unboxed for putBoolean.
        SharedPreferences settings = context.getSharedPreferences(EVDENO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(LOGIN, sid);
        editor.apply();
    }

    /**
     * 获取登录状态
     *
     * @param context
     * @return
     */
    public static Boolean getLogin(Context context) {
        SharedPreferences settings = context.getSharedPreferences(EVDENO, Context.MODE_PRIVATE);
        // Returns false until setLogin has stored a value.
        return settings.getBoolean(LOGIN, false);
    }
    /**
     * 保存融云链接状态
     *
     * @param context
     */
    public static void setLink(Context context, Boolean sid) {
        // Same unboxing rule as setLogin, but the flag is kept in the USER file under the link
        // key.
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(ISLINK, sid);
        editor.apply();
    }

    /**
     * 获取融云链接状态
     *
     * @param context
     * @return
     */
    public static Boolean getLink(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getBoolean(ISLINK, false);
    }

    /**
     * 保存密码
     *
     * @param context
     */
    public static void setPassword(Context context, String password) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Stores the string exactly as passed under the password key.
        editor.putString(PASSWORD, password);
        editor.apply();
    }

    /**
     * 获取密码
     *
     * @param context
     * @return
     */
    public static String getPassword(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getString(PASSWORD, "");
    }
    /**
     * 保存绑定情况
     *
     * @param context
     */
    public static void setBind(Context context, Boolean bind) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null bind argument throws when unboxed, as in setLogin.
        editor.putBoolean(ISBIND, bind);
        editor.apply();
    }

    /**
     * 获取绑定情况
     *
     * @param context
     * @return
     */
    public static Boolean getBind(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getBoolean(ISBIND, false);
    }

    /**
     * 保存保单状态
     *
     * @param context
     */
    public static void saveState(Context context, String state) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(STATE, state);
        editor.apply();
    }

    /**
     * 获取保单状态
     *
     * @param context
     * @return
     */
    public static String getState(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getString(STATE, "");
    }

    /**
     * 保存订单id
     *
     * @param context
     */
    public static void saveOrderId(Context context, String orderId) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(ORDERID, orderId);
        editor.apply();
    }

    /**
     * 获取订单id
     *
     * @param context
     * @return
     */
    public static String getOrderid(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getString(ORDERID, "");
    }

    /**
     * 保存系统消息长度
     *
     * @param context
     */
    public static void saveMessage(Context context, int message) {
        // Stored with putInt, so the key must be read back with getInt; reading it as another type
        // from the same file throws ClassCastException.
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(MESSAGE, message);
        editor.apply();
    }

    /**
     * 获取系统消息长度
     *
     * @param context
     * @return
     */
    public static int getMessage(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Returns 0 when no count was saved.
        return settings.getInt(MESSAGE, 0);
    }

    /**
     * 设置支付状态
     *
     * @param context
     */
    public static void setPayState(Context context, boolean cells) {
        // The parameter named cells is the payment flag, stored as a boolean under the paystate
        // key.
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PAYSTATE, cells);
        editor.apply();
    }

    /**
     * 获取支付状态
     *
     * @param context
     * @return
     */
    public static boolean getPayState(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return settings.getBoolean(PAYSTATE, false);
    }
}
