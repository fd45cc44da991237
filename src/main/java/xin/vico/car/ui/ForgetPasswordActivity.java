/*
 * Runs the first step of a password reset. It loads a captcha image at start, checks the phone,
 * new password and captcha input, then asks the server for an SMS code. The captcha reply sets
 * mCaptchaId, which both the SMS request and the next screen carry. When the SMS request succeeds,
 * the password format is checked again, ForgetPasswordFinishActivity is started with the phone,
 * password, captcha id and typed code, and this screen closes.
 */
package xin.vico.car.ui;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.google.gson.reflect.TypeToken;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.RegisterCaptchaDto;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request ids passed to onRequest, which onPostSuccess switches on.
     */
    private final int REQUEST_CAPTCHA_REGISTERCAPTCHA = 0;
    private final int REQUEST_GET_REGISTER_VERIFY_CODE = 1;

    private View mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private View mBtnSubmit;
    private ImageView mIvRegisterCode;
    private View mTvExchange;
    private EditText mEtPhone;
    private EditText mEtPassword;
    private EditText mEtTvRegisterCode;
    private ImageView iv_ic_close_your_eyes;

    /**
     * True while the password field is masked. The eye icon flips it along with the input type.
     */
    private boolean isHide = true;

    /**
     * Replaced by every captcha reply, so it always matches the most recently loaded image.
     */
    private String mCaptchaId;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.GONE);

        mBtnSubmit = findViewById(R.id.btn_submit);
        mIvRegisterCode = (ImageView) findViewById(R.id.iv_register_code);
        mTvExchange = findViewById(R.id.tv_exchange);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mEtTvRegisterCode = (EditText) findViewById(R.id.et_tv_register_code);
        iv_ic_close_your_eyes = (ImageView) findViewById(R.id.iv_ic_close_your_eyes);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mIvRegisterCode.setOnClickListener(this);
        mTvExchange.setOnClickListener(this);
        iv_ic_close_your_eyes.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestCodeImage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // check() sends the SMS request itself when the input passes, and returns false on
                // every path, so this case always returns before its break.
                if (!check()) {
                    return;
                }
                break;
            case R.id.iv_ic_close_your_eyes:
                if (isHide) {
                    isHide = false;
                    // The input type pairs TYPE_CLASS_TEXT with either the visible or the masked
                    // password variation, and the icon image follows that state.
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_ic_close_your_eyes
                            .setImageResource(R.drawable.ic_open_ones_eyes);
                } else {
                    isHide = true;
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_ic_close_your_eyes
                            .setImageResource(R.drawable.ic_close_your_eyes);
                }
                break;

            // Clicking the image or the refresh text clears the typed captcha, so an answer to the
            // old image is not sent with the new captcha id.
            case R.id.iv_register_code:
            case R.id.tv_exchange:
                mEtTvRegisterCode.setText("");
                requestCodeImage();
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_CAPTCHA_REGISTERCAPTCHA:
                RegisterCaptchaDto registerCaptchaDto = (RegisterCaptchaDto) obj;
                mCaptchaId = registerCaptchaDto.captchaId;
                // The captcha content is turned into a bitmap by Utils.decodeImg and replaces the
                // current image.
                mIvRegisterCode.setImageBitmap(Utils.decodeImg(registerCaptchaDto.content));
                break;
            case REQUEST_GET_REGISTER_VERIFY_CODE:
                // Same rule as in check(): 6 to 10 word characters (letters, digits or
                // underscore). For example, "abc123" passes but "abc-12" and "abc12" fail.
                Pattern p = Pattern.compile("\\w{6,10}");
                Matcher m = p.matcher(mEtPassword.getText().toString().trim());
                if (!m.matches()) {
                    MyToast.showMyToast(ForgetPasswordActivity.this, false, "密码格式不正确");
                    return;
                }
                // All four values go to the finish screen, because this activity closes right
                // after starting it.
                startActivity(ForgetPasswordFinishActivity.getIntent(ForgetPasswordActivity.this,
                        mEtPhone.getText().toString().trim(),
                        mEtPassword.getText().toString().trim(),
                        mCaptchaId,
                        mEtTvRegisterCode.getText().toString().trim()));
                finish();
                break;
        }
    }

    //-- private method
    private boolean check() {
        // Phone format is checked first, then emptiness of all three fields, then password format.
        // Only when all pass is the SMS code requested.
        if (!Check.isPhone(mEtPhone)) {
            MyToast.showMyToast(ForgetPasswordActivity.this, false, "手机号格式不正确");
        } else if (Check.isEmpty(mEtPhone) || Check.isEmpty(mEtPassword) ||
                Check.isEmpty(mEtTvRegisterCode)) {
            MyToast.showMyToast(ForgetPasswordActivity.this, false, "请补全资料");
        } else if (!Pattern.matches("\\w{6,10}", mEtPassword.getText().toString().trim())) {
            MyToast.showMyToast(ForgetPasswordActivity.this, false, "密码格式不正确");
        } else {
            requestRegisterVerifyCode();
        }
        return false;
    }

    @Override
    protected String getTitleString() {
        return getResources().getString(R.string.forget_password_btn);
    }

    //-- request
    private void requestCodeImage() {
        // Called from initData and on each refresh click. The reply is parsed as
        // RegisterCaptchaDto and handled under REQUEST_CAPTCHA_REGISTERCAPTCHA.
        RequestParams params = new RequestParams(UrlConstant.CAPTCHA_REGISTERCAPTCHA);
        onRequest(REQUEST_CAPTCHA_REGISTERCAPTCHA, HttpMethod.GET, params,
                new TypeToken<BaseDto<RegisterCaptchaDto>>() {
                }.getType());
    }

    private void requestRegisterVerifyCode() {
        RequestParams params = new RequestParams(UrlConstant.SMS_GETREGISTERVERIFYCODE);

        // The captcha id and the typed captcha code are sent as a pair with the trimmed phone. The
        // scene value "ForgetPassword" labels the SMS request.
        params.addBodyParameter("captchaId", mCaptchaId);
        params.addBodyParameter("phone", mEtPhone.getText().toString().trim());
        params.addBodyParameter("captchaCode", mEtTvRegisterCode.getText().toString().trim());
        params.addBodyParameter("scene", "ForgetPassword");

        // A successful reply lands in onPostSuccess under REQUEST_GET_REGISTER_VERIFY_CODE, which
        // opens the finish screen.
        onRequest(REQUEST_GET_REGISTER_VERIFY_CODE, HttpMethod.GET, params,
                new TypeToken<BaseDto<String>>() {
                }.getType());
    }
}
