/*
 * Shows the "more information" screen, with entries for about us, help, a customer-service dial, a
 * version check, the security center and a combined login/sign-out button. Login state is judged
 * only by whether XCApplication.userAllInfo.cid is empty. onResume and onClick both read that
 * field, and a successful sign-out resets it. Network calls go through BaseActivity.onRequest with
 * a request id and a TypeToken, and their results come back in onPostSuccess under the same id,
 * where obj is cast to the type named for that id.
 */
package xin.vico.car.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.AppManager;
import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.Version;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;

/**
 * 更多信息首页
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title, tv_right, tv_security_center;
    private View line;
    private TextView mTvLoginOrOut, mTvVersion;
    private View tv_about_us, tv_help, tv_kefu_layout, tv_check_version;
    private TextView tv_kefu_tel;
    private View iv_back;

    /**
     * These ids pair each onRequest call with its branch in onPostSuccess, so they must stay
     * distinct.
     */
    private final int REQUEST_SIGN_OUT = 0;
    private final int REQUEST_GET_VERSION = 1;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvLoginOrOut = (TextView) findViewById(R.id.tv_login_or_out);
        tv_about_us = findViewById(R.id.tv_about_us);
        tv_help = findViewById(R.id.tv_help);
        tv_kefu_layout = findViewById(R.id.tv_kefu_layout);
        tv_kefu_tel = (TextView) findViewById(R.id.tv_kefu_tel);
        tv_check_version = findViewById(R.id.tv_check_version);
        tv_security_center = (TextView) findViewById(R.id.tv_security_center);
        line = findViewById(R.id.line);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        mTvLoginOrOut.setOnClickListener(this);
        tv_about_us.setOnClickListener(this);
        tv_help.setOnClickListener(this);
        tv_kefu_layout.setOnClickListener(this);
        tv_check_version.setOnClickListener(this);
        tv_security_center.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.more_information_ellipsis);
        // Shows the installed version name with a "v " prefix.
        mTvVersion.setText("v " + Utils.getVersionName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so returning from the login screen flips the button to
        // sign-out and reveals the security center and its divider line.
        if (Check.isEmpty(XCApplication.userAllInfo.cid)) {
            mTvLoginOrOut.setText(R.string.login);
            tv_security_center.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            mTvLoginOrOut.setText(R.string.sign_out);
            tv_security_center.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_us:
                JumpIntent.jumpURL(this, UrlConstant.AGREEMENT_ABOUTUS, "关于我们");
                break;
            case R.id.tv_help:
                JumpIntent.jumpURL(this, UrlConstant.AGREEMENT_HELP, "帮助中心");
                break;
            case R.id.tv_kefu_layout:
                // Depends on XCApplication.config already being filled, as ConfigGetService does.
                // The number is opened in the dialer, not called directly.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + XCApplication.config.common.serviceTel)));
                break;
            case R.id.tv_check_version:
                getVersion();
                break;
            case R.id.tv_security_center:
                startActivity(new Intent(this, PersonalSafeActivity.class));
                break;
            case R.id.tv_login_or_out:
                // Uses the same empty-cid test as onResume, so the action matches the label the
                // user sees.
                if (Check.isEmpty(XCApplication.userAllInfo.cid)) {
                    JumpIntent.gotoLogin(this);
                } else {
                    requestSignOut();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 注销操作
     */
    private void requestSignOut() {
        RequestParams params = new RequestParams(UrlConstant.USER_LOGOUT);
        // The body type is Object because only success matters here; the payload is not read.
        onRequest(REQUEST_SIGN_OUT, HttpMethod.POST, params, new TypeToken<BaseDto<Object>>() {
        }.getType());
    }

    private void getVersion() {
        RequestParams params = new RequestParams(UrlConstant.VERSION_GET);
        onRequest(REQUEST_GET_VERSION, HttpMethod.GET, params, new TypeToken<BaseDto<Version>>() {
        }.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_SIGN_OUT:
                // Local logout: replacing userAllInfo with a blank instance empties cid, so later
                // resumes show the login state. The stored id, phone and password are overwritten
                // with empty strings, and the cached borrow data is dropped.
                mTvLoginOrOut.setText(R.string.login);
                XCApplication.userAllInfo = new UserAllInfo();
                XCApplication.borrowDto = null;
                PreferencesUtils.putString(this, "USER_ID", "");
                PreferencesUtils.putString(this, "USER_PHONE", "");
                PreferencesUtils.putString(this, "USER_PASSWORD", "");
                MyToast.showToast(this, "退出成功");
                tv_security_center.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;
            case REQUEST_GET_VERSION:
                // A null result shows no dialog at all.
                if (obj != null) {
                    final Version version = (Version) obj;
                    // When an update is available, the dialog offers update or cancel. Otherwise
                    // it shows a single acknowledgement button with version.info.
                    if (version.isUpdate) {
                        CommonDialog cd = new CommonDialog(this, R.style.commonDialog, new CommonDialogListener() {
                            @Override
                            public void ok() {
                                // Opens version.link in whatever app handles ACTION_VIEW for that
                                // URI, usually a browser.
                                Uri uri = Uri.parse(version.link);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                // For a forced update, both buttons end the app after notifying
                                // the analytics agent. The user can therefore only update or quit.
                                if (version.isForce) {
                                    MobclickAgent.onKillProcess(AboutUsActivity.this);
                                    AppManager.getAppManager().AppExit(AboutUsActivity.this);
                                }
                            }

                            @Override
                            public void cancle() {
                                if (version.isForce) {
                                    MobclickAgent.onKillProcess(AboutUsActivity.this);
                                    AppManager.getAppManager().AppExit(AboutUsActivity.this);
                                }
                            }
                        }, version.info, "立即更新", "取消");
                        cd.show();
                    } else {
                        // The null listener and null second label give an informational dialog
                        // with one button.
                        CommonDialog cd = new CommonDialog(this, R.style.commonDialog, null, version.info, "我知道了", null);
                        cd.show();
                    }
                }
                break;
        }
    }
}
