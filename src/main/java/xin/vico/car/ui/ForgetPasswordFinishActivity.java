/*
 * Second step of the password reset: it shows the phone number it was given, can resend the SMS
 * code, and submits the new password together with the code the user typed. getIntent packs the
 * phone, password, captcha id and captcha code as extras, and initData reads them back into
 * fields. The captcha pair goes only to the SMS request and the password only to the reset
 * request. Both requests go through the base class onRequest, each tagged with a request id. The
 * reset reply comes back in onPostSuccess, which shows the returned message and closes the screen.
 */
package xin.vico.car.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.request.ForgetPassword;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;

/**
 * 忘记密码（填写短信验证码并提交新密码）
 */
public class ForgetPasswordFinishActivity extends BaseActivity implements View.OnClickListener {

    private View mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvPhone;
    private Button mBtnGetCode;
    private Button mBtnSubmit;
    private EditText mEtRegisterCode;
    private String mPhone;
    private String mPassword;
    /**
     * Captcha id and answer from the previous step, sent unchanged with every resend of the SMS
     * code.
     */
    private String mCaptchaId, mCaptchaCode;

    /**
     * Ids passed to onRequest and handed back as postId in onPostSuccess, so they must stay
     * distinct within this activity.
     */
    private final int REQUEST_USER_RESETPASSWORD = 0;
    private final int REQUEST_GET_REGISTER_VERIFY_CODE = 1;

    /**
     * The extra keys written here must match the ones initData reads. A null argument is stored
     * and read back as null.
     */
    public static Intent getIntent(Context context, String phone, String password, String captchaId,
                                   String captchaCode) {
        Intent intent = new Intent(context, ForgetPasswordFinishActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        intent.putExtra("captchaId", captchaId);
        intent.putExtra("captchaCode", captchaCode);
        return intent;
    }


    @Override
    protected int initLayoutRes() {
        return R.layout.activity_forgetpassword_finish;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.GONE);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mEtRegisterCode = (EditText) findViewById(R.id.et_tv_register_code);
        mBtnGetCode = (Button) findViewById(R.id.btn_get_code);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Needs mTvPhone already bound by initView, or the setText below throws.
        mPhone = getIntent().getStringExtra("phone");
        mPassword = getIntent().getStringExtra("password");
        mCaptchaId = getIntent().getStringExtra("captchaId");
        mCaptchaCode = getIntent().getStringExtra("captchaCode");
        mTvPhone.setText(mPhone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only emptiness is checked here; no length or digit check is made before sending.
                if (Check.isEmpty(mEtRegisterCode)) {
                    MyToast.showMyToast(this, false, "请输入短信验证码");
                } else {
                    requestResetPassword();
                }
                break;
            case R.id.btn_get_code:
                requesttRegisterVerifyCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_USER_RESETPASSWORD:
                // obj is the String payload of BaseDto<String>. finish closes this screen once the
                // toast is shown.
                MyToast.showMyToast(this, true, (String) obj);
                finish();
                break;
        }
    }

    private void requestResetPassword() {
        ForgetPassword forgetPassword = new ForgetPassword();
        forgetPassword.phone = mPhone;
        forgetPassword.newPassword = mPassword;
        // Trimmed so spaces around a pasted code are not sent.
        forgetPassword.smsCode = mEtRegisterCode.getText().toString().trim();

        Gson gson = new Gson();
        // The DTO is serialised whole, so every field set above ends up in this one JSON string.
        String json = gson.toJson(forgetPassword);

        RequestParams params = new RequestParams(UrlConstant.USER_RESETPASSWORD);
        // The whole payload travels as one AES-encrypted form field named json rather than as
        // separate parameters.
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_16B_AES_KEY"));
        // BaseDto<String> lets onPostSuccess cast obj to the String message it shows in the toast.
        onRequest(REQUEST_USER_RESETPASSWORD, HttpMethod.POST, params,
                new TypeToken<BaseDto<String>>() {
                }.getType());
    }

    private void requesttRegisterVerifyCode() {
        RequestParams params = new RequestParams(UrlConstant.SMS_GETREGISTERVERIFYCODE);
        params.addBodyParameter("captchaId", mCaptchaId);
        params.addBodyParameter("phone", mPhone);
        params.addBodyParameter("captchaCode", mCaptchaCode);
        // A fixed scene value marks the code as one for the forget-password flow.
        params.addBodyParameter("scene", "ForgetPassword");

        onRequest(REQUEST_GET_REGISTER_VERIFY_CODE, HttpMethod.GET, params,
                new TypeToken<BaseDto<String>>() {
                }.getType());
    }

    @Override
    protected String getTitleString() {
        return getResources().getString(R.string.forget_password_btn);
    }
}
