/*
 * Second registration step: RegisterFragment passes in the phone, password, and image-captcha id
 * and text through setPhone, and this screen shows the phone and asks for the SMS code. Submit
 * sends the registration as AES-encrypted JSON. On success the returned user is stored in
 * XCApplication and in preferences, and the hosting activity finishes. The get-code button asks
 * the server to send the SMS code again using the stored captcha values.
 */
package xin.vico.car.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.Crypto;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.request.Register;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;

/**
 * 注册(第二步)
 */
public class RegisterFinishFragment extends BasicFragment implements View.OnClickListener {
    /**
     * Ids routed back as postId; only REQUEST_USER_REGISTER has a branch in onPostSuccess.
     */
    private final int REQUEST_USER_REGISTER = 0;
    private final int REQUEST_GET_REGISTER_VERIFY_CODE = 1;

    private TextView mTvPhone;
    private EditText mEtRegisterCode;
    private Button mBtnGetCode;
    private Button mBtnSubmit;

    private String mCaptchaId;
    private String mPhone;
    private String mPassword;
    private String mCaptchaCode;

    /**
     * phone,password,CaptchaId,CaptchaCode(第一步骤返回来的)
     *
     * @param phone       手机号
     * @param password    密码
     * @param captchaId   验证对应的id
     * @param captchaCode 验证码
     */
    public void setPhone(String phone, String password, String captchaId, String captchaCode) {
        // Must be called before the view is created, since initData writes mPhone into the phone
        // label and both request methods read these fields.
        mPhone = phone;
        mPassword = password;
        mCaptchaId = captchaId;
        mCaptchaCode = captchaCode;
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_register_finish;
    }

    @Override
    protected void initView(View view) {
        mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
        mEtRegisterCode = (EditText) view.findViewById(R.id.et_tv_register_code);
        mBtnGetCode = (Button) view.findViewById(R.id.btn_get_code);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes to the SMS code field each time the screen resumes.
        mEtRegisterCode.setFocusable(true);
        mEtRegisterCode.requestFocus();
    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvPhone.setText(mPhone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://提交
                // Submit stops with a toast while the SMS code field is empty; no other format
                // check is made here.
                if (Check.isEmpty(mEtRegisterCode)) {
                    MyToast.showMyToast(getActivity(), false, "请输入短信验证码");
                    return;
                }
                requestRegister();
                break;
            case R.id.btn_get_code://短信验证
                requesttRegisterVerifyCode();
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_USER_REGISTER://注册
                UserAllInfo userDto = (UserAllInfo) obj;
                // 保存用户信息!!!!!!
                XCApplication.userAllInfo = userDto;
                // Id, phone and password are stored under USER_ID, USER_PHONE and USER_PASSWORD.
                // The password is the one typed in step one, stored encrypted with
                // Crypto.PASSWORD_KEY rather than as plain text.
                PreferencesUtils.putString(getActivity(), "USER_ID", userDto.cid);
                PreferencesUtils.putString(getActivity(), "USER_PHONE", mPhone);
                PreferencesUtils.putString(getActivity(), "USER_PASSWORD", Crypto.encryptAES(mPassword, Crypto.PASSWORD_KEY));
                // Finishing the activity closes both registration steps together.
                getActivity().finish();
                break;
        }
    }

    /**
     * 注册
     */
    private void requestRegister() {
        Register requestRegister = new Register();
        requestRegister.phone = mPhone;
        requestRegister.password = mPassword;
        // The SMS code is trimmed here; phone and password were already trimmed by
        // RegisterFragment before setPhone.
        requestRegister.smsCode = mEtRegisterCode.getText().toString().trim();
        requestRegister.deviceToken = Utils.getUniquePsuedoID();
        requestRegister.downloadChannel = Utils.getUmengChannel(getActivity());
        requestRegister.spreadId = "";
        Gson gson = new Gson();
        // Gson serializes the Register object, and RRCrypto encrypts the JSON string, which is
        // sent as the single body parameter "json".
        String json = gson.toJson(requestRegister);
        RequestParams params = new RequestParams(UrlConstant.USER_REGISTER);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_16_BYTES"));
        onRequest(REQUEST_USER_REGISTER, HttpMethod.POST, params, new TypeToken<BaseDto<UserAllInfo>>() {
        }.getType());
    }

    /**
     * 短信验证
     */
    private void requesttRegisterVerifyCode() {
        RequestParams params = new RequestParams(UrlConstant.SMS_GETREGISTERVERIFYCODE);
        // These are the same four parameters RegisterFragment sends for the first SMS request,
        // with scene "Register", so a resend reuses the image captcha solved in step one.
        params.addBodyParameter("captchaId", mCaptchaId);
        params.addBodyParameter("phone", mPhone);
        params.addBodyParameter("captchaCode", mCaptchaCode);
        params.addBodyParameter("scene", "Register");
        onRequest(REQUEST_GET_REGISTER_VERIFY_CODE, HttpMethod.GET, params, new TypeToken<BaseDto<String>>() {
        }.getType());
    }
}
