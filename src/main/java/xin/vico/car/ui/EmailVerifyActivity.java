/*
 * Lets the user request a verification code for an email address and then submit that code to
 * verify the address. The get-code button and the right title button both check the email for
 * emptiness and then format, and submitting also requires a code. Each failed check shows a toast
 * and returns without sending anything. On a successful verify, the app-wide user info gets the
 * trimmed address with emailVerified set to true, and the screen closes. finish is overridden so
 * every exit first starts ETLogUService with a JSON page-stay log.
 */
package xin.vico.car.ui;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.lang.reflect.Type;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.request.ETLogBase;
import xin.vico.car.dto.request.Email;
import xin.vico.car.service.ETLogUService;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.MyEditText;

public class EmailVerifyActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvRight;
    private View mV_Back;
    private MyEditText et_email;
    private EditText et_code;
    private View btn_get_code;
    /**
     * Ids passed to onRequest and switched on in onPostSuccess; no failure override exists here,
     * so failures get no handling in this class.
     */
    private final int REQUEST_USER_INFO_SENDVERIFYEMAIL = 0; // 发送认证邮箱
    private final int REQUEST_USER_INFO_VERIFYEMAIL = 1; // 验证邮箱

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_safe_modify_email;
    }

    @Override
    protected void initView() {
        mV_Back = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        et_email = findViewById(R.id.et_email);
        et_code = findViewById(R.id.et_code);
        btn_get_code = findViewById(R.id.btn_get_code);
    }

    @Override
    protected void initListener() {
        mV_Back.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        btn_get_code.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.safe_email);
        mTvRight.setText(R.string.bind);
        // Prefills the field with the stored address when one exists; otherwise the field is left
        // as the layout sets it.
        if (!Check.isEmpty(XCApplication.userAllInfo.email))
            et_email.setText(XCApplication.userAllInfo.email);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_code:
                // Checks run in order, empty and then format, so an empty field shows only the
                // first toast and never reaches the format check.
                if (Check.isEmpty(et_email)) {
                    MyToast.showToast(EmailVerifyActivity.this, "请输入邮箱地址");
                    return;
                } else if (!Check.isEmail(et_email)) {
                    MyToast.showToast(EmailVerifyActivity.this, "邮箱格式错误");
                    return;
                }
                requestGetVerify();
                break;
            case R.id.tv_right:
                if (Check.isEmpty(et_email)) {
                    MyToast.showToast(EmailVerifyActivity.this, "请输入邮箱地址");
                    return;
                } else if (!Check.isEmail(et_email)) {
                    MyToast.showToast(EmailVerifyActivity.this, "邮箱格式错误");
                    return;
                } else if (Check.isEmpty(et_code)) {
                    MyToast.showToast(EmailVerifyActivity.this, "请输入验证码");
                    return;
                }
                requestVerify();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_USER_INFO_SENDVERIFYEMAIL:
                MyToast.showToast(EmailVerifyActivity.this, (String) obj);
                break;
            case REQUEST_USER_INFO_VERIFYEMAIL:
                MyToast.showToast(EmailVerifyActivity.this, (String) obj);
                // Stores the field's trimmed text, the same form sent in requestVerify, and marks
                // it verified before closing.
                XCApplication.userAllInfo.email = et_email.getText().toString().trim();
                XCApplication.userAllInfo.emailVerified = true;
                finish();
                break;
        }
    }

    private void requestGetVerify() {
        Email m = new Email();
        // Trimmed so leading or trailing spaces typed by the user are not sent to the server.
        m.email = et_email.getText().toString().trim();
        Gson gson = new Gson();
        String json = gson.toJson(m);
        RequestParams params = new RequestParams(UrlConstant.USER_INFO_SENDVERIFYEMAIL);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER"));
        Type type = new TypeToken<BaseDto<String>>() {
        }.getType();
        onRequest(REQUEST_USER_INFO_SENDVERIFYEMAIL, HttpMethod.POST, params, type);
    }

    private void requestVerify() {
        Email m = new Email();
        m.email = et_email.getText().toString().trim();
        m.verifyCode = et_code.getText().toString().trim();
        Gson gson = new Gson();
        String json = gson.toJson(m);
        RequestParams params = new RequestParams(UrlConstant.USER_INFO_VERIFYEMAIL);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER"));
        Type type = new TypeToken<BaseDto<String>>() {
        }.getType();
        onRequest(REQUEST_USER_INFO_VERIFYEMAIL, HttpMethod.POST, params, type);
    }

    /**
     * Builds a page-stay record from the user id in preferences, a device id, the model and an OS
     * string such as "Android-13". The stay time is now minus mEnterTimeMillis. The email field's
     * input log is added only when it is non-null, and the record is serialized to JSON and handed
     * to ETLogUService via startService.
     */
    private void uploadLog() {
        ETLogBase eTLogBase = new ETLogBase();
        eTLogBase.uid = PreferencesUtils.getString(EmailVerifyActivity.this, "USER_ID");
        eTLogBase.deviceToken = Utils.getUniquePsuedoID();
        eTLogBase.model = android.os.Build.MODEL;
        eTLogBase.systemVersion = "Android" + "-" + android.os.Build.VERSION.RELEASE;
        eTLogBase.pageStay.pageName = "安全中心";
        eTLogBase.pageStay.enterTimeMillis = mEnterTimeMillis;
        eTLogBase.pageStay.stayTimeMillis = System.currentTimeMillis() - mEnterTimeMillis;

        if (et_email.getLog() != null) {
            eTLogBase.log.add(et_email.getLog());
        }
        Gson gson = new Gson();
        String json = gson.toJson(eTLogBase);
        startService(ETLogUService.getIntent(EmailVerifyActivity.this, json));
    }

    /**
     * The log is sent on every exit that goes through finish, both the back button and a
     * successful verify, before the activity actually finishes.
     */
    @Override
    public void finish() {
        uploadLog();
        super.finish();
    }

}
