/*
 * Runs account sign-up: phone, password and SMS code are read from three fields, checked for
 * emptiness, wrapped in a Register request, serialized with Gson and encrypted before being
 * posted. Getting the SMS code takes three steps in order: requestCaptcha fetches a picture
 * captcha into captchaDto, showPicCaptchaDialog shows it, and the answer typed there reaches
 * sendSmsCode through captchaCode. After a successful registration the returned user becomes
 * MyApplication.userInfo, the user id, phone and an encrypted password go to SpUtils, and
 * MainActivity replaces this screen.
 */
package com.evdeno.tyhj.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.crypto.PasswordEncryptor;
import com.evdeno.tyhj.reqDto.Register;
import com.evdeno.tyhj.reqDto.RegisterGetCode;
import com.evdeno.tyhj.resDto.RegisterCaptchaDto;
import com.evdeno.tyhj.resDto.UserAllInfo;
import com.evdeno.tyhj.utils.CaptchaCallback;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.utils.StatusBarUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.utils.WebUtils;
import com.evdeno.tyhj.view.ActivityInitUtils;
import com.evdeno.tyhj.view.CaptchaDialog;
import com.google.gson.Gson;

public class RegisterActivity extends BaseActivity {

    /**
     * The three input fields are filled by RegisterActivity_ViewBinding; mEdCode is the SMS code
     * field even though its layout id is et_login_code.
     */
    @BindView(R.id.et_register_phone)
    EditText mEdPhone;

    @BindView(R.id.et_register_passwd)
    EditText mEdPasswd;

    @BindView(R.id.et_login_code)
    EditText mEdCode;

    /**
     * Answer typed into the picture captcha dialog; written in onConfirm immediately before
     * sendSmsCode reads it.
     */
    private String captchaCode;
    /**
     * Null until the first captcha request succeeds, then replaced on each success;
     * showPicCaptchaDialog and sendSmsCode read it without a null check, so they must only run
     * after that.
     */
    private RegisterCaptchaDto captchaDto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

        ActivityInitUtils.init(this);

        StatusBarUtils.setStatusBar(this);

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves the four ids in the annotation; a new button needs its id both there and
     * as a switch case, or its taps never arrive or are ignored.
     */
    @OnClick({R.id.tv_protocol,R.id.title_iv_back,R.id.btn_register_get_code,R.id.btn_register})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_iv_back:
                finish();
                break;

            case R.id.btn_register_get_code://获取验证码

                requestCaptcha();

                break;

            case R.id.btn_register:

                submitRegister();

                break;

            case R.id.tv_protocol:

                // Opens the registration agreement page, built from ApiClient.BASE_URL plus a
                // fixed path, under the given title.
                WebUtils.openUrl(this,ApiClient.BASE_URL+"/client/agreement/register","天易护驾软件及服务许可协议");

                break;
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onStop() {
        super.onStop();

        // The runtime check is what keeps older devices away from this call; @TargetApi only
        // quiets the lint warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Checks the fields in the order phone, password, code and stops at the first empty one with a
     * matching toast; input is trimmed first, so a phone of three spaces counts as empty and no
     * request is sent.
     */
    private void submitRegister() {

        final String phoneNumber = mEdPhone.getText().toString().trim();
        final String passwd = mEdPasswd.getText().toString().trim();
        String code = mEdCode.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils2.show(this,"请输入手机号码");
            return;
        }else if (TextUtils.isEmpty(passwd)) {
            ToastUtils2.show(this,"请输入密码");
            return;
        }else if (TextUtils.isEmpty(code)) {
            ToastUtils2.show(this,"请输入验证码");
            return;
        }

        Register register = new Register();
        register.phone = phoneNumber;
        register.password = passwd;
        register.smsCode = code;
        register.deviceToken = DeviceUtils2.getDeviceToken();
        register.downloadChannel = DeviceUtils2.getChannel(this);

        register.spreadId = "";

        String json = new Gson().toJson(register);

        // Only the encrypted string is posted; the plain JSON stays inside this method.
        String postData = CryptoUtils.encrypt(json, "ENCRYPTION_KEY_PLACEHOLDER");

        // The action passed in shows progressDialog for the request; each ApiSubscriber callback
        // below dismisses it, skipping that when it is not showing or the activity is finishing.
        com.evdeno.tyhj.api.ApiClient.getInstance().register(postData)
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<UserAllInfo>(this) {
                    @Override
                    public void onSuccess(UserAllInfo userInfo) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        // A null response leaves MyApplication.userInfo unchanged, and USER_ID is
                        // written only when some user info is present; phone and password are
                        // stored in either case.
                        if (userInfo != null) {
                            MyApplication.userInfo = userInfo;
                        }
                        //存储账号密码
                        if (MyApplication.userInfo != null) {
                            SpUtils.put(RegisterActivity.this,"USER_ID",MyApplication.userInfo.cid);
                        }
                        SpUtils.put(RegisterActivity.this,"USER_PHONE",phoneNumber);
                        SpUtils.put(RegisterActivity.this,"USER_PASSWORD", PasswordEncryptor.encrypt(passwd,"ENCRYPTION_KEY_PLACEHOLDER"));

                        // finish comes before startActivity, so Back from MainActivity does not
                        // return to this form.
                        finish();
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                });

    }


    /**
     * Only the phone field is checked here; the captcha request itself takes no arguments, and a
     * successful response is stored and shown in the dialog straight away.
     */
    private void requestCaptcha() {

        String phoneNumber = mEdPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils2.show(this,"请输入手机号码");
            return;
        }

        com.evdeno.tyhj.api.ApiClient.getInstance().getRegisterCaptcha()
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<RegisterCaptchaDto>(this) {
                    @Override
                    public void onSuccess(RegisterCaptchaDto dto) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        captchaDto = dto;
                        showPicCaptchaDialog();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

    }


    private void showPicCaptchaDialog() {

        // Cancel does nothing, leaving captchaCode as it was; confirm stores the typed text and
        // sends the SMS request at once. captchaId and content come from captchaDto, which must
        // already be set.
        CaptchaDialog dialog = new CaptchaDialog(this, R.style.commonDialog, new CaptchaCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String code) {
                captchaCode = code;
                sendSmsCode();
            }
        }, captchaDto.captchaId, captchaDto.content, "");
        dialog.show();
    }

    /**
     * Reads the phone again at send time, so editing the number after the captcha was fetched
     * sends the SMS to the new number. The captcha answer is checked before the phone, and the
     * values go to sendSmsCode one by one with scene "Register".
     */
    private void sendSmsCode() {

        final RegisterGetCode getCode = new RegisterGetCode();
        getCode.captchaCode = captchaCode;
        getCode.captchaId = captchaDto.captchaId;
        getCode.phone = mEdPhone.getText().toString().trim();
        getCode.scene = "Register";

        if (TextUtils.isEmpty(getCode.captchaCode)) {
            ToastUtils2.show(this,"请输入图形验证码");
            return;
        }

        if (TextUtils.isEmpty(getCode.phone)) {
            ToastUtils2.show(this,"请输入手机号码");
            return;
        }
        // No progress dialog for this request; success toasts the server message and failure shows
        // nothing from this method.
        com.evdeno.tyhj.api.ApiClient.getInstance().sendSmsCode(getCode.captchaId, getCode.phone, getCode.captchaCode, getCode.scene)
                .b(b.g.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String message) {
                        ToastUtils2.show(RegisterActivity.this,message);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }
}
