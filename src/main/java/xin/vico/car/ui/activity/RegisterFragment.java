/*
 * First registration step: loads an image captcha when the screen starts, then validates phone,
 * password and captcha text and asks the server to send an SMS code. The captcha id from the image
 * response is kept in mCaptchaId and sent with the SMS request, so the id and the typed text must
 * belong to the same image. When the SMS request succeeds, this fragment replaces itself in
 * R.id.content with RegisterFinishFragment, handing over the phone, password, captcha id and text
 * through setPhone. It also toggles password visibility and opens the service agreement page.
 */
package xin.vico.car.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evdeno.tyhj.R;
import com.google.gson.reflect.TypeToken;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.RegisterCaptchaDto;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;

/**
 * 注册（第一步）
 */
public class RegisterFragment extends BasicFragment implements View.OnClickListener {
    /**
     * Request ids matched against postId in onPostSuccess.
     */
    private final int REQUEST_CAPTCHA_REGISTERCAPTCHA = 0;
    private final int REQUEST_GET_REGISTER_VERIFY_CODE = 1;

    private View mBtnSubmit;
    private ImageView mIvRegisterCode;
    private View mTvExchange;
    private EditText mEtPhone;
    private EditText mEtPassword;
    private EditText mEtTvRegisterCode;
    private ImageView iv_ic_close_your_eyes;
    private View ll_register_protocol_layout;

    /**
     * Set from each image-captcha response; a refresh replaces it together with the image.
     */
    private String mCaptchaId;
    /**
     * Created on the first successful SMS request and kept, so later successes reuse the same
     * instance.
     */
    private RegisterFinishFragment mRegisterFinishFragment;
    /**
     * True while the password field masks its text; flipped by the eye icon.
     */
    private boolean isHide = true;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(View view) {
        mBtnSubmit = view.findViewById(R.id.btn_submit);
        mIvRegisterCode = (ImageView) view.findViewById(R.id.iv_register_code);
        mTvExchange = view.findViewById(R.id.tv_exchange);
        mEtPhone = (EditText) view.findViewById(R.id.et_phone);
        mEtPassword = (EditText) view.findViewById(R.id.et_password);
        mEtTvRegisterCode = (EditText) view.findViewById(R.id.et_tv_register_code);
        iv_ic_close_your_eyes = (ImageView) view.findViewById(R.id.iv_ic_close_your_eyes);
        ll_register_protocol_layout = view.findViewById(R.id.ll_register_protocol_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        mEtPhone.setFocusable(true);
        mEtPhone.requestFocus();
    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);
        mIvRegisterCode.setOnClickListener(this);
        mTvExchange.setOnClickListener(this);
        iv_ic_close_your_eyes.setOnClickListener(this);
        ll_register_protocol_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestCodeImage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The move to step two is not made here; it happens in onPostSuccess once the SMS
                // request sent from check() succeeds.
                if (!check()) return;
                break;
            case R.id.iv_ic_close_your_eyes://显示密码
                if (isHide) {
                    isHide = false;
                    // Adding the visible-password variation to the text class shows the
                    // characters; the other branch restores the masking variation and the
                    // closed-eye icon.
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_ic_close_your_eyes.setImageResource(R.drawable.ic_open_ones_eyes);
                } else {
                    isHide = true;
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_ic_close_your_eyes.setImageResource(R.drawable.ic_close_your_eyes);
                }
                break;
            case R.id.iv_register_code://点击 关键图片
            case R.id.tv_exchange://点击 看不清 下边的字
                // Typed captcha text is cleared because the new image comes with a new captcha id,
                // which the old text would not match.
                mEtTvRegisterCode.setText("");
                requestCodeImage();
                break;
            case R.id.ll_register_protocol_layout://用户协议
                JumpIntent.jumpURL(getActivity(), UrlConstant.AGREEMENT_REGISTER, "服务协议");
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_CAPTCHA_REGISTERCAPTCHA://图片验证码
                RegisterCaptchaDto registerCaptchaDto = (RegisterCaptchaDto) obj;
                mCaptchaId = registerCaptchaDto.captchaId;
                // Utils.decodeImg turns content into a bitmap that replaces the previous image.
                mIvRegisterCode.setImageBitmap(Utils.decodeImg(registerCaptchaDto.content));
                break;
            case REQUEST_GET_REGISTER_VERIFY_CODE://验证码
                FragmentManager fm = getFragmentManager();
                FragmentTransaction mTransaction = fm.beginTransaction();
                if (mRegisterFinishFragment == null) {
                    mRegisterFinishFragment = new RegisterFinishFragment();
                    // Values are trimmed as in requestRegisterVerifyCode, so step two sends the
                    // same phone and captcha text the server has already accepted.
                    mRegisterFinishFragment.setPhone(mEtPhone.getText().toString().trim(), mEtPassword.getText().toString().trim(), mCaptchaId, mEtTvRegisterCode.getText().toString().trim());
                }
                mTransaction.replace(R.id.content, mRegisterFinishFragment);
                // commitAllowingStateLoss lets the replace run even if the response arrives after
                // the activity has saved its state.
                mTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 验证，通过后请求短信验证码
     *
     * @return 始终为 false
     */
    private boolean check() {
        // Checks run in order: phone format, then any empty field, then password pattern. Only the
        // first failure is toasted, and the SMS request is sent only when all three pass.
        if (!Check.isPhone(mEtPhone)) {
            MyToast.showMyToast(getActivity(), false, "手机号格式不正确");
        } else if (Check.isEmpty(mEtPhone) || Check.isEmpty(mEtPassword) || Check.isEmpty(mEtTvRegisterCode)) {
            MyToast.showMyToast(getActivity(), false, "请补全资料");
        } else {
            // With matches(), \w{6,10} needs the whole trimmed password to be 6 to 10 letters,
            // digits or underscores: "abc123" passes, "abc12" is too short, and "abc-123" fails on
            // the hyphen.
            Pattern p = Pattern.compile("\\w{6,10}");
            Matcher m = p.matcher(mEtPassword.getText().toString().trim());
            if (m.matches()) {
                //短信验证码
                requestRegisterVerifyCode();
            } else {
                MyToast.showMyToast(getActivity(), false, "密码格式不正确，请重新输入");
            }
        }
        return false;
    }

    /**
     * 注册 图片验证码
     */
    private void requestCodeImage() {
        RequestParams params = new RequestParams(UrlConstant.CAPTCHA_REGISTERCAPTCHA);
        onRequest(REQUEST_CAPTCHA_REGISTERCAPTCHA, HttpMethod.GET, params, new TypeToken<BaseDto<RegisterCaptchaDto>>() {
        }.getType());
    }

    /**
     * 注册短信验证码
     */
    private void requestRegisterVerifyCode() {
        RequestParams params = new RequestParams(UrlConstant.SMS_GETREGISTERVERIFYCODE);
        // mCaptchaId must come from the image the user just read; the typed text goes as
        // captchaCode, and scene is fixed to "Register".
        params.addBodyParameter("captchaId", mCaptchaId);
        params.addBodyParameter("phone", mEtPhone.getText().toString().trim());
        params.addBodyParameter("captchaCode", mEtTvRegisterCode.getText().toString().trim());
        params.addBodyParameter("scene", "Register");
        onRequest(REQUEST_GET_REGISTER_VERIFY_CODE, HttpMethod.GET, params, new TypeToken<BaseDto<String>>() {
        }.getType());
    }
}
