/*
 * Routes the user to login, profile-completion and web screens based on the shared record
 * XCApplication.userAllInfo. Profile steps follow a fixed order: basic info, job, contacts,
 * carrier authorization, then bank card. Each jump method walks that order and shows a toast, then
 * opens the first missing step instead of the requested screen. The boolean checks report whether
 * they redirected, so a caller can stop its own flow on true. jumpURL opens the web screen with a
 * title taken from the argument or from the URL itself.
 */
package xin.vico.car.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.XCApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import xin.vico.car.ui.BankBindSelectActivity;
import xin.vico.car.ui.PersonalBankActivity;
import xin.vico.car.ui.New_PersonalInfoActivity;
import xin.vico.car.ui.PersonalContactInfoActivity;
import xin.vico.car.ui.PersonalJobInfoActivity;
import xin.vico.car.ui.PersonalTelecomsAuthorizeActivity;
import xin.vico.car.web.WebActivity;

public class JumpIntent {
    /**
     * Returns true after starting the login screen when the user record has no cid, so a caller
     * should continue only on false.
     */
    public static boolean gotoLogin(Activity activity) {
        boolean is_login = false;
        if (Check.isEmpty(XCApplication.userAllInfo.cid)) {
            is_login = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
        return is_login;
    }

    /**
     * Checks only the first three steps, in order. True means a toast was shown and the first
     * missing step's screen was opened, so at most one screen is started per call.
     */
    public static boolean supplementInfo(Activity activity) {
        boolean is_login = false;
        if (XCApplication.userAllInfo.customInfo == null) {
            is_login = true;
            MyToast.showToast(activity, "请完善基础信息");
            activity.startActivity(new Intent(activity, New_PersonalInfoActivity.class));
        } else if (XCApplication.userAllInfo.jobInfo == null) {
            is_login = true;
            MyToast.showToast(activity, "请完工作信息");
            activity.startActivity(new Intent(activity, PersonalJobInfoActivity.class));
        } else if (XCApplication.userAllInfo.contactInfo == null) {
            is_login = true;
            MyToast.showToast(activity, "请完联系人信息");
            activity.startActivity(new Intent(activity, PersonalContactInfoActivity.class));
        }
        return is_login;
    }

    public static boolean isEmptyUserInfo() {
        return XCApplication.userAllInfo.customInfo == null;
    }
    public static boolean isEmptyJobInfo() {
        return XCApplication.userAllInfo.jobInfo == null;
    }

    public static boolean isEmptyContactInfo() {
        return XCApplication.userAllInfo.contactInfo == null;
    }

    public static boolean isEmptyCarrierOperatorInfo() {
        return XCApplication.userAllInfo.carrierOperatorInfo == null;
    }

    public static boolean isEmptyBankcardInfo() {
        return XCApplication.userAllInfo.bankcardInfo == null;
    }

    public static void jumpUserInfo(Activity activity) {
        activity.startActivity(new Intent(activity, New_PersonalInfoActivity.class));
    }
    /**
     * Job info can only be filled after basic info; without it the user is sent to the basic-info
     * screen instead.
     */
    public static void jumpJobInfo(Activity activity) {
        if (isEmptyUserInfo()) {
            MyToast.showToast(activity, "请完善基础信息");
            jumpUserInfo(activity);
        } else {
            activity.startActivity(new Intent(activity, PersonalJobInfoActivity.class));
        }
    }

    public static void jumpContactInfo(Activity activity) {
        if (isEmptyUserInfo()) {
            MyToast.showToast(activity, "请完善基础信息");
            jumpUserInfo(activity);
        } else if (isEmptyJobInfo()) {
            MyToast.showToast(activity, "请完工作信息");
            jumpJobInfo(activity);
        } else {
            activity.startActivity(new Intent(activity, PersonalContactInfoActivity.class));
        }
    }

    public static void jumpCarrierOperatorInfo(Activity activity) {
        if (isEmptyUserInfo()) {
            MyToast.showToast(activity, "请完善基础信息");
            jumpUserInfo(activity);
        } else if (isEmptyJobInfo()) {
            MyToast.showToast(activity, "请完工作信息");
            jumpJobInfo(activity);
        } else if (isEmptyContactInfo()) {
            MyToast.showToast(activity, "请完联系人信息");
            // The re-walk inside jumpContactInfo passes its earlier checks, so it opens the
            // contact screen directly.
            jumpContactInfo(activity);
        } else {
            activity.startActivity(new Intent(activity, PersonalTelecomsAuthorizeActivity.class));
        }
    }

    /**
     * Once the four earlier steps are present, a missing card opens the binding selection screen
     * and an existing card opens the card details screen. For example, with all earlier info
     * filled and bankcardInfo null, BankBindSelectActivity is opened.
     */
    public static void jumpBankcardInfo(Activity activity) {
        if (isEmptyUserInfo()) {
            MyToast.showToast(activity, "请完善基础信息");
            jumpUserInfo(activity);
        } else if (isEmptyJobInfo()) {
            MyToast.showToast(activity, "请完工作信息");
            jumpJobInfo(activity);
        } else if (isEmptyContactInfo()) {
            MyToast.showToast(activity, "请完联系人信息");
            jumpContactInfo(activity);
        } else if (isEmptyCarrierOperatorInfo()) {
            MyToast.showToast(activity, "请完运营商信息");
            jumpCarrierOperatorInfo(activity);
        } else if (isEmptyBankcardInfo()) {
            activity.startActivity(new Intent(activity, BankBindSelectActivity.class));
        } else {
            activity.startActivity(new Intent(activity, PersonalBankActivity.class));
        }
    }

    public static void jumpURL(Context context, String url, String title) {
        // An empty URL or the placeholder "#" starts nothing.
        if (!TextUtils.isEmpty(url) && !"#".equals(url)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            if (!Check.isEmpty(title)) {
                intent.putExtra("title", title);
            } else {
                try {
                    // With no explicit title, the _title query parameter is read and URL-decoded
                    // as UTF-8; a value of My%20Loans becomes "My Loans". If the parameter is
                    // absent, the web screen gets no title extra.
                    Map<String, String> params = CRequest.URLRequest(url);
                    if (params != null && params.get("_title") != null) {
                        intent.putExtra("title", URLDecoder.decode(params.get("_title"), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            context.startActivity(intent);
        }
    }
}
