package com.evdeno.tyhj.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.i;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.net.ApiClient;
import com.evdeno.tyhj.net.ApiSubscriber;
import com.evdeno.tyhj.reqDto.CompanyLoginDto;
import com.evdeno.tyhj.reqDto.CompanyMessageDto;
import com.evdeno.tyhj.reqDto.CompanyMessageVerfyDto;
import com.evdeno.tyhj.reqDto.SecondImageCodeReq;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.utils.WebUtils;
import com.evdeno.tyhj.view.SecondCaptchaDialog;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营商认证页面(新)
 */
public class New_OperatorActivity extends BaseActivity implements SecondCaptchaDialog.Listener {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_name)
    TextView mTvCompanyName;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.ed_message_passwd)
    EditText ed_message_passwd;
    @BindView(R.id.iv_image_code)
    ImageView mIvcode;
    @BindView(R.id.rl_message_code)
    RelativeLayout mRlMessage;
    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.title_tv_right)
    TextView right;
    @BindView(R.id.rl_service_passwd)
    RelativeLayout mRlService;
    @BindView(R.id.rl_image_code)
    RelativeLayout mRlImageCode;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;

    /**
     * Set only by queryOperatorInfo on a "200" result. login and sendSmsCode compare it with no
     * null check, so that lookup must succeed before either runs.
     */
    private String company;
    /**
     * Province from the same lookup. The image captcha URL and every request body carry it, so
     * those need the lookup done first.
     */
    private String city;
    /**
     * Session value taken from the login response and sent on with the SMS and second captcha
     * steps. sendSmsCode may rewrite it in place.
     */
    String cookies;
    /**
     * Header from the latest image captcha response. Each reload replaces it, so login and the
     * first SMS send pair with the image shown last.
     */
    private String vicoKey;
    private SecondCaptchaDialog secondCaptchaDialog;
    /**
     * Kept in a field so getCaptchaBitmap and the dialog refresh share the latest image.
     */
    private Bitmap secondCaptchaImage;

    /**
     * Last step: sends the SMS code with the second captcha, action "call" and the login cookies.
     * On success it closes the dialog and the activity.
     */
    private void submitSecondCaptcha(String captcha, String secondCaptcha) {
        progressDialog.show();
        CompanyMessageVerfyDto dto = new CompanyMessageVerfyDto();
        dto.city = city;
        dto.cookies = cookies;
        dto.telephone = MyApplication.userInfo.phone;
        dto.captcha = captcha;
        dto.action = "call";
        dto.secondCaptcha = secondCaptcha;
        String dStr = new Gson().toJson(dto);
        ApiClient.getApi().verifyOperatorMessage(CryptoUtils.encrypt(dStr, "YOUR_ENCRYPTION_KEY")).b(b.g.a_2.a()).a(b.a.b.a_2.a()).b(new ApiSubscriber<String>(this) {
            @Override
            public void onSuccess(String response) {
                // Skips the dismiss once the activity is finishing, when its window may already be
                // going away.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                Log.e("+++", "短信验证结果" + response);
                ToastUtils2.show(New_OperatorActivity.this, "保存成功");
                // The dialog is closed before finish(), so it is not left attached to a finishing
                // activity.
                secondCaptchaDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                ToastUtils2.show(New_OperatorActivity.this, e.getMessage());
            }
        });

    }

    @Override
    public void resendWithSecondCaptcha(String secondCaptcha) {
        // "second" makes sendSmsCode reuse the login cookies instead of vicoKey.
        sendSmsCode(secondCaptcha, "second");
    }

    @Override
    public void submitCaptcha(String captcha, String secondCaptcha) {
        submitSecondCaptcha(captcha, secondCaptcha);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zzactivity;
    }

    @Override
    protected void initView() {
        title.setText("运营商信息");
        // Step indicator, shown as the fourth of four steps.
        right.setText("4/4");
        right.setTextColor(getResources().getColor(R.color.main_tab_pressed));
        right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        queryOperatorInfo();
    }


    @Override
    public Bitmap getCaptchaBitmap() {
        // The reload runs async, so this returns the image held before the call. The new one
        // reaches the dialog later through refresh.
        loadSecondCaptcha();
        return secondCaptchaImage;
    }

    @OnClick({R.id.title_iv_back, R.id.btn_save, R.id.btn_get_message, R.id.iv_image_code, R.id.btn_pass, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.btn_save:
                // Checked in order: service password, image code, then the protocol box. Only the
                // first failing check is reported.
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    ToastUtils2.show(this, "请输入服务密码");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtils2.show(this, "请输入图形验证码");
                    return;
                }
                if (mCbProtocol.isChecked()) {
                    login();
                } else {
                    ToastUtils2.show(this, "请勾选同意运营商协议！");
                }
                break;
            case R.id.tv_protocol:
                WebUtils.openWebPage(this, ApiClient.BASE_URL + "/client/agreement/operator", "运营商授权协议");
                break;
            case R.id.btn_pass:
                finish();
                break;
            case R.id.iv_image_code:
                loadImageCaptcha();
                break;
            case R.id.btn_get_message:
                // Empty strings take the first-send path: for the two carriers compared in
                // sendSmsCode, action "login" with vicoKey.
                sendSmsCode("", "");
                break;
        }

    }


    private void queryOperatorInfo() {
        progressDialog.show();
        // The phone is URL-encoded. A null phone becomes the literal text "null".
        String path = "https://apis.juhe.cn/mobile/get?phone=" + encodeQueryValue(MyApplication.userInfo.phone) + "&key=YOUR_JUHE_API_KEY";
        new OkHttpClient().newCall(new Request.Builder().url(path).build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Any other resultcode leaves company and city null and shows nothing.
                    if (object.getString("resultcode").equals("200")) {
                        JSONObject res = new JSONObject(object.getString("result"));
                        company = res.getString("company");
                        city = res.getString("province");
                        // OkHttp runs enqueue callbacks off the main thread, so view changes are
                        // posted back to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvPhone.setText(MyApplication.userInfo.phone);
                                mTvCompanyName.setText("中国" + company);
                                // Only these two carriers use the SMS code row. login and
                                // sendSmsCode branch on the same two values.
                                if (company.equals("移动") || company.equals("联通")) {
                                    mRlMessage.setVisibility(View.VISIBLE);
                                } else {
                                    mRlMessage.setVisibility(View.GONE);
                                }
                                // Called here because the captcha URL needs the city set just
                                // above.
                                loadImageCaptcha();
                            }
                        });
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    /**
     * URL-encodes as UTF-8, e.g. "+86 138" becomes "%2B86+138". String.valueOf turns null into
     * "null". Java always supports UTF-8, so the catch is not expected to run.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void loadImageCaptcha() {
        progressDialog.show();
        String path = ApiClient.BASE_URL + "/spider/carrierOperator/captcha?" + "city=" + encodeQueryValue(city) + "&telephone=" + encodeQueryValue(MyApplication.userInfo.phone);
        new OkHttpClient().newCall(new Request.Builder().url(path).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call arg0, IOException arg1) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                // Replaced on every reload. Null if the header is absent.
                vicoKey = response.headers().get("vico-key");
                //从返回的数据中获取bitmap
                ByteArrayInputStream bais = new ByteArrayInputStream(response.body().bytes());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeStream returns null for bytes it cannot decode, which then clears the
                // image view.
                SoftReference<Bitmap> bitmapSoftReference = new SoftReference<>(BitmapFactory.decodeStream(bais, null, options));
                final Bitmap bitmap = bitmapSoftReference.get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIvcode.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private void login() {
        progressDialog.show();
        final CompanyLoginDto dto = new CompanyLoginDto();
        dto.city = city;
        dto.telephone = MyApplication.userInfo.phone;
        // The branches differ only in the captcha source: the SMS code for the two carriers, the
        // image code otherwise.
        if (company.equals("移动") || company.equals("联通")) {

            dto.captcha = ed_message_passwd.getText().toString().trim();
            dto.cookies = vicoKey;
            dto.passwd = et_password.getText().toString().trim();
        } else {

            dto.captcha = et_code.getText().toString().trim();
            dto.cookies = vicoKey;
            dto.passwd = et_password.getText().toString().trim();
        }

        String dStr = new Gson().toJson(dto);
        ApiClient.getRawApi().operatorLogin(CryptoUtils.encrypt(dStr, "YOUR_ENCRYPTION_KEY")).b(b.g.a_2.a()).a(b.a.b.a_2.a()).b(new i() {

            public void handleResponse(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    String responses = object.getString("response");
                    // On code "10003" only the server message is shown. The flow stops and cookies
                    // keep their old value.
                    if (object.getString("code").equals("10003")) {
                        ToastUtils2.show(New_OperatorActivity.this, object.getString("info"));
                    } else {

                        JSONObject object1 = new JSONObject(responses);
                        // These cookies must be stored before loadSecondCaptcha, which sends them
                        // in its request.
                        cookies = object1.getString("cookies");
                        loadSecondCaptcha();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                ToastUtils2.show(New_OperatorActivity.this, "登录失败");
            }

            @Override
            public void onNext(Object response) {
                handleResponse((String) response);
            }
        });
    }

    /**
     * Fetches the second captcha image with the login cookies, posted as encrypted JSON in the
     * form field "json".
     */
    private void loadSecondCaptcha() {
        progressDialog.show();

        String path = ApiClient.BASE_URL + "/spider/carrierOperator/secondCaptcha";
        SecondImageCodeReq req = new SecondImageCodeReq();
        req.city = city;
        req.telephone = MyApplication.userInfo.phone;
        req.cookies = cookies;
        String dStr = new Gson().toJson(req);
        FormBody.Builder requestBody = new FormBody.Builder();
//添加请求参数
        requestBody.a("json", CryptoUtils.encrypt(dStr, "YOUR_ENCRYPTION_KEY"));
//建立请求表单，添加上传服务器的参数
        FormBody formBody = requestBody.build();
        new OkHttpClient().newCall(new Request.Builder().url(path).a(formBody).build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                // Passed to the dialog with the image. It may be null if the header is absent.
                final String show = response.headers().get("show");
                //从返回的数据中获取bitmap
                ByteArrayInputStream bais = new ByteArrayInputStream(response.body().bytes());
                BitmapFactory.Options options = new BitmapFactory.Options();
                SoftReference<Bitmap> bitmapSoftReference = new SoftReference<>(BitmapFactory.decodeStream(bais, null, options));
                secondCaptchaImage = bitmapSoftReference.get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes the dialog if it is showing. Otherwise it makes a new one, so
                        // only one is on screen.
                        if (secondCaptchaDialog != null && secondCaptchaDialog.isShowing()) {
                            secondCaptchaDialog.refresh(show, secondCaptchaImage);
                        } else {
                            secondCaptchaDialog = new SecondCaptchaDialog(New_OperatorActivity.this, show, secondCaptchaImage);
                            secondCaptchaDialog.setListener(New_OperatorActivity.this);
                            secondCaptchaDialog.show();
                        }
                    }
                });

            }
        });
    }

    /**
     * type "second" is used for a resend from the dialog; any other value means a first send.
     */
    private void sendSmsCode(String secondCaptcha, String type) {
        progressDialog.show();
        final CompanyMessageDto dto = new CompanyMessageDto();
        dto.city = city;
        dto.telephone = MyApplication.userInfo.phone;


        if (company.equals("移动") || company.equals("联通")) {
            if (type.equals("second")) {
                dto.action = "call";
                dto.cookies = cookies;
            } else {
                dto.action = "login";
                dto.cookies = vicoKey;
            }


        } else {
            // For other carriers the secondCaptcha is put inside the encrypted cookies, which are
            // stored back. Later steps send the changed value.
            String cookies2 = CryptoUtils.decrypt(cookies, "YOUR_ENCRYPTION_KEY");
            try {
                JSONObject jsonObject = new JSONObject(cookies2);
                // put replaces an existing key, so repeat sends do not pile up entries. On a parse
                // error cookies are left as they were.
                cookies = CryptoUtils.encrypt(jsonObject.put("secondCaptcha", secondCaptcha).toString(), "YOUR_ENCRYPTION_KEY");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dto.action = "call";
            dto.cookies = cookies;
        }
        String dStr = new Gson().toJson(dto);
        ApiClient.getRawApi().sendOperatorMessage(CryptoUtils.encrypt(dStr, "YOUR_ENCRYPTION_KEY")).b(b.g.a_2.a()).a(b.a.b.a_2.a()).b(new i() {

            public void handleResponse(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                String response1 = "";
                String info = "";
                try {
                    JSONObject object = new JSONObject(response);
                    response1 = object.getString("response");
                    info = object.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A parse failure leaves info empty, so it shows the too-many-sends message.
                if (info.equals("success")) {
                    ToastUtils2.show(New_OperatorActivity.this, response1);
                } else {
                    ToastUtils2.show(New_OperatorActivity.this, "发送次数过多！");
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNext(Object response) {
                handleResponse((String) response);
            }
        });
    }
}
