/*
 * Settings screen. initData shows the gesture-lock state and the installed version name, and
 * relabels the log-out button when MyApplication.ready is false. onClick routes each row to an
 * activity or a web page. The gesture switch works through MyApplication's lock manager. Log-out
 * resets the user globals in MyApplication and the stored credentials in SpUtils, then opens
 * LoginActivity and finishes.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.resDto.UserAllInfo;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.utils.ToastUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.utils.WebUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.btn_log_out)
    Button mBtn;
    @BindView(R.id.title_tv_title)
    TextView mTvTitl;
    @BindView(R.id.iv_gesture_lock_switch)
    ImageView mIvSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mTvTitl.setText("设置");
    }

    @Override
    protected void initData() {
        // Only the "on" image is set here; when no gesture password exists, the switch keeps the
        // image from the layout.
        if (MyApplication.getInstance().getLockManager().hasGesturePassword()) {
            mIvSwitch.setImageResource(R.drawable.bth_switch);
        }
        PackageManager packageManager = getPackageManager(); // 获取packagemanager
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        // The version name gets a "v" prefix; for example, versionName "1.2.0" is shown as
        // "v1.2.0".
        tv_version.setText("v" + version);

        // Logged out, the same button reads as a login prompt, and pressing it takes the log-out
        // path, which ends at LoginActivity.
        if (!MyApplication.ready) {
            mBtn.setText("请登录");
        }
    }

    @OnClick({R.id.tv_email, R.id.tv_change_passwd, R.id.tv_help, R.id.tv_feedback,
            R.id.tv_about_us, R.id.btn_log_out, R.id.title_iv_back, R.id.iv_gesture_lock_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.tv_email:
                startActivity(new Intent(this, EmailBindActivity.class));
                break;
            case R.id.tv_change_passwd:
                startActivity(new Intent(this, ChangePasswdActivity.class));
                break;
            case R.id.iv_gesture_lock_switch:
                //开启
                if (!MyApplication.getInstance().getLockManager().hasGesturePassword()) {
                    // Enabling hands off to CreateGesturePasswordActivity and switches the icon on
                    // right away. Disabling clears the stored password here directly.
                    startActivity(new Intent(this, CreateGesturePasswordActivity.class));
                    mIvSwitch.setImageResource(R.drawable.bth_switch);
                } else {//关闭
                    mIvSwitch.setImageResource(R.drawable.bth_switch_colorless);
                    MyApplication.getInstance().getLockManager().clearGesturePassword();
                    ToastUtils.show(this, true, "手势解锁已取消");
                }
                break;
            case R.id.tv_help:
                // Both web pages are built by appending a fixed path to ApiClient.BASE_URL.
                WebUtils.openWeb(this, ApiClient.BASE_URL + "/client/agreement/help", "帮助中心");
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tv_about_us:
                WebUtils.openWeb(this, ApiClient.BASE_URL + "/client/agreement/aboutUs", "关于我们");
                break;
            case R.id.btn_log_out:
                // The success toast appears only for a logged-in user; the reset below runs in
                // either case.
                if (MyApplication.ready) {
                    ToastUtils2.show(this, "退出成功");
                }
                //清空数据
                MyApplication.userInfo = new UserAllInfo();
                // userInfo is replaced with an empty object instead of null, while borrowDto and
                // carInfo are nulled and the insurance list is emptied in place.
                MyApplication.borrowDto = null;
                MyApplication.insuranceList.clear();
                MyApplication.carInfo = null;
                MyApplication.ready = false;
                //清空登录信息
                SpUtils.putString(this, "USER_ID", "");
                // Credentials are overwritten with empty strings, not removed, so later reads of
                // these keys get "".
                SpUtils.putString(this, "USER_PHONE", "");
                SpUtils.putString(this, "USER_PASSWORD", "");
                //跳转到登录页面
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes settings from the back stack, so pressing back from the login
                // screen does not return here.
                finish();
                break;
        }
    }
}
