/*
 * Drives a phone-based password reset. A tap on the code button fetches an image captcha and shows
 * it in a dialog; confirming the dialog asks the server to send an SMS code for the
 * "ForgetPassword" scene. A tap on submit checks the new password, packs phone, SMS code and
 * password into JSON, encrypts it with CryptoUtils and posts it. The captcha response and the
 * typed captcha code are kept in fields for the SMS request, so requestSmsCode depends on
 * requestCaptcha having succeeded first. The captcha and reset requests show the shared
 * progressDialog and dismiss it on both success and failure, and a successful reset closes the
 * screen.
 */
package com.evdeno.tyhj.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.b.ApiClient;
import com.evdeno.tyhj.b.ApiSubscriber;
import com.evdeno.tyhj.a.CryptoUtils;
import com.evdeno.tyhj.reqDto.ForgetPassword;
import com.evdeno.tyhj.reqDto.RegisterGetCode;
import com.evdeno.tyhj.resDto.RegisterCaptchaDto;
import com.evdeno.tyhj.utils.CaptchaCallback;
import com.evdeno.tyhj.utils.StatusBarUtils;
import com.evdeno.tyhj.utils.ToastUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.ActivityInitUtils;
import com.evdeno.tyhj.view.CaptchaDialog;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswdActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.et_code)
    EditText mEdCode;
    @BindView(R.id.et_phone)
    EditText mEdPhone;
    @BindView(R.id.et_password)
    EditText mEdPasswd;
    @BindView(R.id.btn_register_get_code)
    TextView mIvCode;


    /**
     * Set in requestCaptcha's success path before the dialog appears; requestSmsCode reads its
     * captchaId, so an SMS request must follow a loaded captcha.
     */
    private RegisterCaptchaDto captchaInfo;
    private boolean enabled = true;
    /**
     * Text the user typed in the captcha dialog, stored in onConfirm just before requestSmsCode
     * runs.
     */
    private String captchaCode;


    /**
     * 获取校验码
     */
    private void requestCaptcha() {
        // Checked before any network call, so an empty or all-space phone field never triggers a
        // captcha fetch; requestSmsCode repeats the check.
        if (TextUtils.isEmpty(mEdPhone.getText().toString().trim())) {
            ToastUtils2.show(ForgetPasswdActivity.this, "请输入手机号码");
            return;
        }
        ApiClient.getInstance().getCaptcha().b(b.g.a_2.a()).a(new b.c.a_2() {
            @Override
            public void call() {
                // Shows the shared progress dialog; both callbacks below dismiss it.
                progressDialog.show();
            }
        }).b(b.a.b.a_2.a()).a(b.a.b.a_2.a()).b(new ApiSubscriber<RegisterCaptchaDto>(ForgetPasswdActivity.this) {
            @Override
            public void onSuccess(RegisterCaptchaDto registerCaptchaDto) {
                // Dismisses only if the dialog exists, is showing and the activity is not
                // finishing, so a response that arrives after the user has left does not touch a
                // closing window.
                if (progressDialog != null && progressDialog.isShowing()  && !ForgetPasswdActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
                captchaInfo = registerCaptchaDto;
                // The dialog receives the captcha id and content from the response. Cancelling
                // leaves all state unchanged, while confirming stores the typed code and starts
                // the SMS request.
                CaptchaDialog captchaDialog = new CaptchaDialog(ForgetPasswdActivity.this, R.style.commonDialog, new CaptchaCallback() {
                    @Override
                    public void onCancel() {
                        //取消时无需处理
                    }

                    @Override
                    public void onConfirm(String code) {
                        //确认后进行下一步
                        captchaCode = code;
                        requestSmsCode();
                    }
                }, captchaInfo.captchaId, captchaInfo.content, "");
                captchaDialog.show();

            }

            @Override
            public void onFailure(Throwable e) {
                if (progressDialog != null && progressDialog.isShowing()  && !ForgetPasswdActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the SMS request from the captcha fields and the phone box and tags it with the
     * ForgetPassword scene. An empty captcha code is checked before the phone, so when both are
     * empty the user sees the captcha prompt first.
     */
    private void requestSmsCode() {
        RegisterGetCode registerGetCode = new RegisterGetCode();
        registerGetCode.captchaCode = captchaCode;
        registerGetCode.captchaId = captchaInfo.captchaId;
        registerGetCode.phone = mEdPhone.getText().toString().trim();
        registerGetCode.scene = "ForgetPassword";
        if (TextUtils.isEmpty(registerGetCode.captchaCode)) {
            ToastUtils2.show(ForgetPasswdActivity.this, "请输入图形验证码");
            return;
        }
        if (TextUtils.isEmpty(registerGetCode.phone)) {
            ToastUtils2.show(ForgetPasswdActivity.this, "请输入手机号码");
            return;
        }
        ApiClient.getInstance().getSmsCode(registerGetCode.captchaId, registerGetCode.phone, registerGetCode.captchaCode, registerGetCode.scene).b(b.g.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        // Shows the server's returned string as the toast text.
                        ToastUtils2.show(ForgetPasswdActivity.this, s);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * 忘记密码:提交重设  phone smsCode  newPassword
     */
    private void submitPasswordReset() {
        // With matches(), the whole trimmed password must be 6 to 10 letters, digits or
        // underscores: "abc123" passes, while "abc12" (only 5 characters) and "abc 123" (contains
        // a space) fail.
        Pattern pattern = Pattern.compile("\\w{6,10}");
        Matcher matcher = pattern.matcher(mEdPasswd.getText().toString().trim());

        if (!matcher.matches()) {
            //密码格式不正确
            ToastUtils.show(ForgetPasswdActivity.this, false, "密码格式不正确");
            return;
        }
        ForgetPassword forgetPassword = new ForgetPassword();
        forgetPassword.phone = mEdPhone.getText().toString().trim();
        forgetPassword.newPassword = mEdPasswd.getText().toString().trim();
        forgetPassword.smsCode = mEdCode.getText().toString().trim();
        // Gson serializes the phone, new password and SMS code; an empty SMS code box is sent as
        // an empty string, because only the password is checked here.
        String json = new Gson().toJson(forgetPassword);

        // The JSON is encrypted with CryptoUtils before sending, so the request carries one
        // encrypted string rather than separate fields.
        ApiClient.getInstance().forgetPassword(CryptoUtils.encrypt(json, "YOUR_16_CHAR_KEY")).b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        if (progressDialog != null && progressDialog.isShowing()  && !ForgetPasswdActivity.this.isFinishing()) {
                            progressDialog.dismiss();
                        }
                        // On success the server's message is shown and the activity finishes,
                        // returning to the previous screen.
                        ToastUtils2.show(ForgetPasswdActivity.this, s);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()  && !ForgetPasswdActivity.this.isFinishing()) {
                            progressDialog.dismiss();
                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_passwd;
    }

    @Override
    protected void initView() {
        // Runs the shared activity setup and status bar setup before setting the title text.
        ActivityInitUtils.init(this);
        StatusBarUtils.setStatusBar(this);
        title.setText("忘记密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * Single handler for the three bound clicks; the switch ignores any other id.
     */
    @OnClick({R.id.title_iv_back, R.id.btn_submit, R.id.btn_register_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.btn_register_get_code:
                requestCaptcha();
                break;
            case R.id.btn_submit:
                submitPasswordReset();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // On API 21 and later, the translucent status bar flag is cleared whenever this screen
        // stops.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
