/*
 * Login screen with two input fields bound by ButterKnife and one click handler for the back,
 * register, forgotten-password, agreement and login views. attemptLogin checks the trimmed phone
 * and password, then fills a Login object with them plus device, location and network details from
 * MyApplication and utility classes. It serializes that object with Gson, passes it through
 * CryptoUtils.encrypt and sends the result via ApiClient using RxJava, showing the inherited
 * progressDialog meanwhile. On success it marks MyApplication as logged in, stores the user id,
 * phone and encrypted password through SpUtils, and opens MainActivity; on failure it only
 * dismisses the dialog.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.a.CryptoUtils;
import com.evdeno.tyhj.a.PasswordEncryptor;
import com.evdeno.tyhj.b.ApiClient;
import com.evdeno.tyhj.b.ApiSubscriber;
import com.evdeno.tyhj.reqDto.Login;
import com.evdeno.tyhj.resDto.UserAllInfo;
import com.evdeno.tyhj.service.ContactIntentService;
import com.evdeno.tyhj.utils.DeviceUtils;
import com.evdeno.tyhj.utils.WebUtils;
import com.evdeno.tyhj.utils.NetworkUtils;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.utils.StatusBarUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.ActivityInitUtils;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    /**
     * Both fields are filled by LoginActivity_ViewBinding when the layout is bound and cleared by
     * its unbind.
     */
    @BindView(R.id.et_login_phone)
    EditText mEdPhone;
    @BindView(R.id.et_login_passwd)
    EditText mEdPaswd;


    /**
     * The returned layout must contain every id LoginActivity_ViewBinding looks up, or binding
     * throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ActivityInitUtils.init(LoginActivity.this);
        StatusBarUtils.setTransparent(LoginActivity.this);
    }

    @Override
    protected void initData() {
    }


    /**
     * The id list matches the five ids LoginActivity_ViewBinding wires to onClick; an id outside
     * the switch is ignored.
     */
    @OnClick({R.id.title_iv_back, R.id.title_tv_right, R.id.btn_forget_passwd, R.id.btn_login,R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                // Opens the agreement page found under ApiClient.baseUrl, passing the page title
                // shown to the user.
                WebUtils.open(LoginActivity.this, ApiClient.baseUrl + "/client/agreement/register", "示例应用软件及服务许可协议");
                break;
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_forget_passwd:
                startActivity(new Intent(this, ForgetPasswdActivity.class));
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
        }
    }

    /**
     * 尝试登录账号
     */
    private void attemptLogin() {
        // 存储值
        final String phone = mEdPhone.getText().toString().trim();
        // Both inputs are trimmed, so input made only of spaces counts as empty below, and the
        // password sent and stored is the trimmed one.
        final String password = mEdPaswd.getText().toString().trim();

        // Phone is checked first, so with both fields empty only the phone prompt appears; neither
        // format nor length is checked here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(LoginActivity.this, "请输入手机号码");
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils2.showToast(LoginActivity.this, "请输入密码");
            return;
        }

        Login newLogin = new Login();

        // deviceModel is brand and model joined by a hyphen, and systemVersion below is "Android-"
        // followed by the release string.
        newLogin.deviceModel = Build.BRAND + "-" + Build.MODEL;
        newLogin.deviceToken = MyApplication.deviceToken;
        newLogin.isEm = DeviceUtils.isEmulator(getApplicationContext());
        // Location values are read from MyApplication as they stand at tap time; nothing here
        // waits for a fresh position.
        newLogin.latitude = MyApplication.latitude;
        newLogin.longitude = MyApplication.longitude;

        newLogin.networkType = NetworkUtils.getNetworkType(this);
        newLogin.location = MyApplication.location;
        newLogin.systemVersion = "Android-" + Build.VERSION.RELEASE;
        newLogin.password = password;
        newLogin.phone = phone;

        // The whole Login object becomes one JSON string, and request receives only the
        // CryptoUtils.encrypt output of it, not separate fields.
        Gson gson = new Gson();
        String json = gson.toJson(newLogin);
        String data = CryptoUtils.encrypt(json, "YOUR_16_CHAR_KEY");
        // In RxJava 1, doOnSubscribe runs on the scheduler of the subscribeOn placed after it, so
        // the dialog is shown on the main thread while the earlier subscribeOn moves the request
        // itself to the io scheduler.
        ApiClient.getInstance().request(data)
                .subscribeOn(Schedulers.io())//在子线程 请求网络
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoginActivity.this.progressDialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//在主线程显示进度对话框
                .observeOn(AndroidSchedulers.mainThread())//在主线程显示一些东西
                .subscribe(new ApiSubscriber<UserAllInfo>(this) {
                    @Override
                    public void onSuccess(UserAllInfo userInfo) {
                        // The dialog is dismissed only if it exists, is showing and the activity
                        // is not finishing, so no dismiss is attempted on a window being torn
                        // down.
                        if (LoginActivity.this.progressDialog != null && LoginActivity.this.progressDialog.isShowing()) {
                            if (!isFinishing()) {
                                LoginActivity.this.progressDialog.dismiss();
                            }
                        }
                        // isLoggedIn is set even when userInfo is null; in that case the earlier
                        // MyApplication.userInfo is kept, and its cid, if present, is what gets
                        // stored.
                        MyApplication.isLoggedIn = true;
                        if (userInfo != null) {
                            MyApplication.userInfo = userInfo;
                        }

                        // 向SP保存用户数据
                        if (MyApplication.userInfo != null) {
                            SpUtils.put(LoginActivity.this, "USER_ID", MyApplication.userInfo.cid);
                        }

                        // 向SP保存用户所输入的数据
                        SpUtils.put(LoginActivity.this, "USER_PHONE", phone);
                        // The phone is stored as typed, but the password is stored as
                        // PasswordEncryptor.encrypt output rather than in plain form.
                        SpUtils.put(LoginActivity.this, "USER_PASSWORD", PasswordEncryptor.encrypt(password, "YOUR_16_CHAR_KEY"));

                        // Calling finish removes the login screen, so pressing back from
                        // MainActivity does not return to it.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure leaves the inputs and login state unchanged and only dismisses
                        // the dialog, under the same checks as on success.
                        if (LoginActivity.this.progressDialog != null && LoginActivity.this.progressDialog.isShowing()) {
                            if (!isFinishing()) {
                                LoginActivity.this.progressDialog.dismiss();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only the first entry of grantResults decides between
        // the granted branch and the toast asking to enable the permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 此处为android 6.0以上动态授权的回调
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (MyApplication.userInfo != null) {
                    if (!TextUtils.isEmpty(MyApplication.userInfo.cid)) {
                        Intent intent = new Intent();
                        intent.setClass(this, ContactIntentService.class);
                    }
                }
            } else {
                ToastUtils2.showToast(LoginActivity.this, "请开启权限");
            }
        }
    }
    /**
     * From API 21 on, FLAG_TRANSLUCENT_STATUS is cleared from the window whenever the activity
     * stops; on earlier versions the flags are left as they are.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
