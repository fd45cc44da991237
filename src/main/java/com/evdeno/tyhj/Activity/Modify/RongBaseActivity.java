/*
 * Connects the signed-in user to RongIM when the activity is created, and gives subclasses helpers
 * for customer-service chat, a go-to-settings permission dialog and AMap location. onCreate reads
 * the stored user's token, name and head, then connects. A rejected token or a connect error
 * starts one token refresh through LoginManager, which saves the new token and connects again. On
 * success the user id returned by RongIM is kept for connect(), and unread-count changes are
 * posted to EventBus as CountBean events for subclasses to show.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.CountBean;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.CustomDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
融云 父
 */
public class RongBaseActivity extends BaseActivity implements AMapLocationListener {
    // 头像地址前缀
    private static final String IMAGE_URL = "http://static.example/member/";
    // 客服 ID
    private static final String KEFU_ID = "YOUR_KEFU_ID";
    private String token;
    private String uid = null;
    private String name = null;
    private String head = null;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private String sid;
    /**
     * Guards the token refresh: cleared once a refresh is started so a failing reconnect does not
     * refresh again, and set back to true only after a successful connect.
     */
    private boolean isCen = true;
    /**
     * Starts true so onCreate always connects on a new instance; the connect callbacks set it to
     * match the result, but in this class it is read only in onCreate.
     */
    private boolean isRong = true;
    private UserBean bean;
    public CustomDialog juDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        if (isRong)
            initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving the activity's window.
        if (juDialog != null && juDialog.isShowing()) {
            juDialog.dismiss();
        }
    }

    /**
     * Starts continuous high-accuracy AMap location every 2000 ms, with address lookup and active
     * Wi-Fi scanning, and with mock locations refused. Each fix goes to onLocationChanged, which
     * is empty in this class.
     */
    public void initLoc() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void init() {
        bean = ShpUtils.getUser(this);
        sid = ShpUtils.getUserId(this);
        // Without a stored user or token these fields stay null, and initDate then calls connect
        // with a null token.
        if (bean != null && bean.getRyToken() != null) {
            token = bean.getRyToken();
            name = bean.getName();
            head = bean.getHead();
        }
    }

    private void initDate() {
        LogUtils.error("----------------------------token-->" + (token != null ? "***" : null));
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Token 错误或者过期。
                isRong = true;
                // Only one refresh per failed run, because isCen is cleared here; with no stored
                // user id (sid) there is nothing to refresh with.
                if (sid != null && isCen) {
                    upDateToken();
                    isCen = false;
                }
            }

            @Override
            public void onSuccess(String s) {
                // 连接融云成功
                uid = s;
                isCen = true;
                isRong = false;//已登陆融云成功
                UserInfo userInfo = new UserInfo(uid, name, Uri.parse(IMAGE_URL + head));
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                //设置未读消息监听
                if (RongIM.getInstance() != null) {
                    // Two listener instances are registered, the first with no conversation type
                    // and the second for CUSTOMER_SERVICE; both post the count the same way.
                    RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener());
                    RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(), Conversation.ConversationType.CUSTOMER_SERVICE);
                }
                LogUtils.error("别名--s-->" + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // 连接融云失败
                LogUtils.error("别名--errorCode-->" + errorCode);
                isRong = true;
                if (sid != null && isCen) { // token 过期了，需要刷新token
                    upDateToken();
                    isCen = false;
                }
            }
        });
    }

    /**
     * Asks the server for a new RongIM token for sid. Only a response with code "1" is used: its
     * data.rytoken replaces the token in memory and in the stored user, then initDate reconnects.
     * Other codes, request errors and JSON failures end without a retry.
     */
    private void upDateToken() {
        LoginManager manager = new LoginManager(this);
        manager.upToken(sid, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        token = jo.getString("rytoken");
                        bean.setRyToken(token);
                        ShpUtils.setUserInfor(RongBaseActivity.this, bean);
                        //重连
                        initDate();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    public void setjuDialog() {

        // Offers to open the system Settings screen so the user can turn on missing permissions;
        // both buttons dismiss the dialog.
        juDialog = new CustomDialog.Builder(RongBaseActivity.this).setBoolean(false).
                setMessage("您的权限没有打开，是否前往设置打开权限？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        juDialog.dismiss();
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        juDialog.dismiss();
                    }
                }).create();
        juDialog.show();
        juDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Opens the RongIM customer-service chat with KEFU_ID as both the target and the skill id,
     * filling in the nickname, uid and portrait set by init and onSuccess.
     */
    public void connect() {
        LogUtils.error("-----base-----GlobalConsts.IMAGEURL + head-->" + IMAGE_URL + head);
        CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
        CSCustomServiceInfo csInfo = builder.nickName(name).skillId(KEFU_ID).userId(uid).portraitUrl(IMAGE_URL + head).build();
        if (RongIM.getInstance() != null)
            RongIM.getInstance().startCustomerServiceChat(this, KEFU_ID, "在线客服", csInfo);
    }


    /**
     * Turns each unread-count change into a CountBean posted on the default EventBus;
     * TimSafeActivity updates its badge from these events.
     */
    private class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {
        @Override
        public void onMessageIncreased(int count) {
            LogUtils.error("-------------base--------------count-->" + count);
            CountBean bean = new CountBean();
            bean.setCount(count);
            EventBus.getDefault().post(bean);
        }

    }
}
