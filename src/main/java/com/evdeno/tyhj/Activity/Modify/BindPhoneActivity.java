/*
 * Links a phone number and password to the account named by the weixinUid intent extra. A session
 * id (sId) is fetched from the server and sent with each SMS code request; an image captcha dialog
 * opens when the server asks for one. Submitting verifies the typed code, then weixinReg stores
 * the returned profile. A second registration through LoginManager then either opens HomeActivity
 * or, if it fails, calls weixinRelieve for the phone. Click handlers, network callbacks and the
 * countdown handler all share sId, numStr, isCountingDown and sendCodeWhenSidArrives.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.XCApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.request.Register;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;
import xin.vico.car.utils.http.HttpManagerListener;
import xin.vico.car.utils.http.LoginManager;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.register_edit_phone)
    EditText registerPhone;
    @BindView(R.id.register_edit_password)
    EditText registerPw;
    @BindView(R.id.register_edit_code)
    EditText registerCode;
    /**
     * Send-code button; its label also shows the countdown while a resend is blocked.
     */
    @BindView(R.id.register_tv_code)
    TextView tvRegistCode;
    @BindView(R.id.ll_edit_code)
    LinearLayout llEditCode;
    /**
     * Bound to tv_page_login but acts as the submit button that starts SMS verification and
     * registration; its clickability follows the text watcher.
     */
    @BindView(R.id.tv_page_login)
    TextView tvPageRegiser;
    @BindView(R.id.iv_register_pw)
    ImageView ivRegisterPw;
    /**
     * True from startResendCountdown until the handler sees the countdown reach zero; while set,
     * the text watcher leaves the code button's clickability and colour alone, so typing cannot
     * re-enable it early.
     */
    private boolean isCountingDown = false;
    private String phone, passwd;
    private String code;
    /**
     * weixinUid comes from the launching intent and is sent as the token to weixinReg and as
     * unionId to the LoginManager registration.
     */
    private String sId, weixinUid; // 短信参数sID
    /**
     * Image captcha text typed in the dialog; empty until the dialog's confirm button sets it, and
     * passed with every getCode request.
     */
    private String numStr = "";
    /**
     * Captcha image view of the current dialog; null until showAlertDia assigns it, and getImage
     * loads into it.
     */
    private ImageView imageView;
    /**
     * Captcha dialog; replaced on each showAlertDia call and dismissed once the server reports the
     * SMS was sent.
     */
    private Dialog alertDialog;
    /**
     * Set when the user asks for a code before sId has arrived; getsId's response then sends the
     * code and clears it.
     */
    private boolean sendCodeWhenSidArrives = false;

    /**
     * Runs on the main thread and applies ticks posted by startResendCountdown: arg1 == 1 marks a
     * countdown message and arg2 holds the seconds left. For example arg2 = 60 shows the label
     * with 60 seconds, while the last tick, arg2 = 0, restores the prompt text, clears
     * isCountingDown and makes the button clickable again.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                if (msg.arg2 > 0) {
                    tvRegistCode.setText(msg.arg2 + "s后重新获取");
                } else {
                    tvRegistCode.setText("点击获取验证码");
                    isCountingDown = false;
                    tvRegistCode.setClickable(true);
                }
            }
        }
    };

    /**
     * Binds views before init touches them, then requests sId at once so it is usually ready by
     * the first code request, and attaches one shared watcher to all three inputs.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        activityName = "绑定手机号";
        init();
        getsId();
        // getExtras() is dereferenced directly, so the launching intent is expected to carry the
        // weixinUid extra.
        weixinUid = getIntent().getExtras().getString("weixinUid");
        registerPhone.addTextChangedListener(registerTextWatch);
        registerPw.addTextChangedListener(registerTextWatch);
        registerCode.addTextChangedListener(registerTextWatch);
    }

    // 初始化
    private void init() {
        ivTitleRight.setVisibility(View.INVISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        tvTitleMiddle.setText("绑定手机号");
    }

    /**
     * Re-evaluates both buttons after any edit to the three fields; it reads all of them rather
     * than the changed Editable, so each check sees the whole form.
     */
    private TextWatcher registerTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = registerPhone.getText().toString().trim();
            String password = registerPw.getText().toString().trim();
            String code = registerCode.getText().toString().trim();

            // Only while no countdown runs does a non-empty phone enable the code button; an empty
            // phone greys it out and makes it unclickable.
            if (!isCountingDown) {
                if (!phone.equals("")) {
                    tvRegistCode.setClickable(true);
                    tvRegistCode.setTextColor(getResources().getColor(
                            R.color.login_button_color));
                } else {
                    tvRegistCode.setClickable(false);
                    tvRegistCode.setTextColor(getResources().getColor(
                            R.color.gray_text_main));
                }
            }

            // Submit becomes clickable only when phone, password and code are all non-empty after
            // trimming; their format is checked only on click.
            if (!phone.equals("") && !password.equals("") && !code.equals("")) {
                tvPageRegiser.setClickable(true);
                tvPageRegiser
                        .setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                tvPageRegiser.setTextColor(getResources().getColor(
                        R.color.back_ground_w));
            } else {
                tvPageRegiser.setClickable(false);
                tvPageRegiser
                        .setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                tvPageRegiser.setTextColor((getResources()
                        .getColor(R.color.back_ground_w)));

            }
        }
    };

    // 获取图形验证码
    private void getImage() {
        // Appends a random integer from 1 to 100000 so repeated loads use different URLs; for
        // example Math.random() = 0.5 gives 1 + 50000.0, cast to 50001.
        String url = "http://api.service.example/verify/img?sid=" + sId + "&code="
                + (int) (1 + Math.random() * (100000));
        Glide.with(this).load(url).into(imageView);
    }

    /**
     * Handles the four views wired in BindPhoneActivity_ViewBinding.
     */
    @OnClick({ R.id.iv_title_left, R.id.register_tv_code, R.id.tv_page_login,
            R.id.iv_register_pw })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.register_tv_code:
                // A valid number sends the code at once when sId is known; otherwise the request
                // is flagged and sId refetched, and getsId's callback then calls getCode.
                if (com.evdeno.tyhj.Utils.Utils.isMobileNO(registerPhone.getText().toString())) {
                    if (sId != null && !sId.equals("")) {
                        getCode();
                    } else {
                        sendCodeWhenSidArrives = true;
                        getsId();
                    }
                } else
                    ToastUtils.showShortToast(this, "您输入的号码有误,请重新输入！");
                break;
            case R.id.tv_page_login:
                String regPhone = registerPhone.getText().toString().trim();
                String passWord = registerPw.getText().toString().trim();
                // Checks the number first, then requires a password of at least 6 characters that
                // also passes isPassWord, before verifying the SMS code; each failed check shows
                // its own toast and stops.
                if (com.evdeno.tyhj.Utils.Utils.isMobileNO(regPhone)) {
                    if (passWord.length() >= 6 && com.evdeno.tyhj.Utils.Utils.isPassWord(passWord)) {
                        getVerifyNote();
                    } else
                        ToastUtils.showShortToast(this, "您输入的密码格式不正确，请重新输入！");
                } else
                    ToastUtils.showShortToast(this, "您输入的号码有误,请重新输入！");
                break;
            case R.id.iv_register_pw:
                // Any input type other than hidden-password text is treated as visible and
                // switched to hidden; the eye icon is swapped to match each state.
                if (registerPw.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    registerPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivRegisterPw.setBackgroundResource(R.mipmap.eye1);
                } else {
                    registerPw
                            .setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                                    | InputType.TYPE_CLASS_TEXT);
                    ivRegisterPw.setBackgroundResource(R.mipmap.eye2);
                }
                break;
        }
    }

    /**
     * Disables the code button on the calling thread, then a background thread posts 61 ticks, 60
     * down to 0, one second apart, to handler, which updates the label on the main thread. Only
     * the tick with 0 re-enables the button. An interrupted sleep prints the trace and goes on to
     * the next tick.
     */
    private void startResendCountdown() {
        isCountingDown = true;
        tvRegistCode.setClickable(false);
        tvRegistCode.setTextColor(getResources().getColor(
                R.color.gray_text_main));
        new Thread() {
            public void run() {
                super.run();
                for (int i = 60; i >= 0; i--) {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.arg2 = i;
                    handler.sendMessage(msg);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            };
        }.start();

    }

    /**
     * Requests an SMS code for the trimmed phone with sId and the captcha text numStr. The
     * response code picks the path: -1 opens the captcha dialog with a fresh image, 0 shows the
     * server message, and 1 closes any dialog, confirms and starts the countdown. Other codes are
     * ignored, and a missing code key only prints a stack trace.
     */
    private void getCode() {
        RequestManager.getLoginManager(this).getNote(sId, numStr,
                registerPhone.getText().toString().trim(), new ResultCallback() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.error(response.toString());
                        try {
                            int code = response.getInt("code");
                            switch (code) {
                                case -1:
                                    // The dialog must be built first, because getImage loads into
                                    // the imageView that showAlertDia assigns.
                                    showAlertDia();
                                    getImage();
                                    break;
                                case 0:
                                    ToastUtils.showShortToast(
                                            BindPhoneActivity.this,
                                            response.getString("message"));
                                    break;
                                case 1:
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                    ToastUtils.showShortToast(
                                            BindPhoneActivity.this,
                                            "验证码发送成功，请注意查收");
                                    startResendCountdown();
                                    break;

                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String error, boolean isRequest) {
                        LogUtils.error(error);
                        ToastUtils.showShortToast(BindPhoneActivity.this,
                                "网络异常");
                    }
                });
    }

    /**
     * 验证短信验证码,注册
     */
    private void getVerifyNote() {
        // Sends sId, the typed code and the phone; only a response code of "1", compared as a
        // string, goes on to register_evdeno, which re-reads phone and password from the fields at
        // that moment. Any other code shows the server message, and network errors are only
        // logged.
        RequestManager.getLoginManager(this).verifyNote(sId,
                registerCode.getText().toString().trim(),
                registerPhone.getText().toString().trim(), new ResultCallback() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.error(response.toString());
                        try {
                            if (response.getString("code").equals("1")) {
                                String regPhone = registerPhone.getText()
                                        .toString().trim();
                                String passWord = registerPw.getText()
                                        .toString().trim();
                                register_evdeno(weixinUid, regPhone,
                                        passWord, sId);
                            } else {
                                ToastUtils.showShortToast(
                                        BindPhoneActivity.this,
                                        response.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String error, boolean isRequest) {
                        LogUtils.error(error);
                    }
                });
    }

    /**
     * Registers with weixinUid as token, the phone, the MD5 hash of the password and sid. On code
     * 1 it copies id, mobilephone, idNumber, images and ryToken from data into a UserBean, saves
     * it and the returned sid, then continues with register_weike. A missing key throws
     * JSONException, so nothing after the failing read is stored and register_weike never runs.
     */
    private void register_evdeno(String token, String regPhone,
                                   String passWord, String sid) {
        RequestManager.getLoginManager(this).weixinReg(token, regPhone,
                MD5.md5(passWord), sid, new ResultCallback() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("code") == 1) {
                                JSONObject data = response
                                        .getJSONObject("data");
                                String id = data.getString("id");
                                String mobilephone = data
                                        .getString("mobilephone");
                                String idNumber = data.getString("idNumber");
                                String sid = data.getString("sid");
                                String images = data.getString("images");
                                String ryToken = data.getString("ryToken");

                                UserBean user = new UserBean();
                                user.setId(id);
                                user.setMobilephone(mobilephone);
                                user.setIdNum(idNumber);
                                user.setHead(images);
                                user.setRyToken(ryToken);

                                ShpUtils.setUserInfor(BindPhoneActivity.this,
                                        user);
                                ShpUtils.saveSid(BindPhoneActivity.this, sid);

                                // The stored password is the server's value from data, not the
                                // text typed in registerPw.
                                String password = data.getString("password");
                                ShpUtils.setPassword(BindPhoneActivity.this,
                                        password);
                                register_weike();
                            } else {
                                String message = response.getString("message");
                                ToastUtils.showShortToast(
                                        BindPhoneActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String error, boolean isRequest) {

                    }
                });
    }

    /**
     * 在合作方注册账号，失败时解除微信绑定
     */
    private void register_weike() {
        // Builds the request from the current form: trimmed password as typed, weixinUid as
        // unionId, a device id and channel from Utils, and an empty spreadId.
        final Register requestRegister = new Register();

        requestRegister.phone = registerPhone.getText().toString().trim();
        requestRegister.password = registerPw.getText().toString().trim();
        requestRegister.unionId = weixinUid;
        requestRegister.deviceToken = Utils.getUniquePsuedoID();
        requestRegister.downloadChannel = Utils.getUmengChannel(this);
        requestRegister.spreadId = "";
        LoginManager loginManager = new LoginManager();
        loginManager.register(BindPhoneActivity.this, requestRegister,
                new HttpManagerListener() {

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onPostSuccess(String result, Object obj) {
                        // obj is cast to UserAllInfo, which is cached in XCApplication; its cid
                        // and the phone go into preferences before HomeActivity opens.
                        UserAllInfo userDto = (UserAllInfo) obj;
                        XCApplication.userAllInfo = userDto;
                        PreferencesUtils.putString(BindPhoneActivity.this,
                                "USER_ID", userDto.cid);
                        PreferencesUtils.putString(BindPhoneActivity.this,
                                "USER_PHONE", requestRegister.phone);
                        startActivity(new Intent(BindPhoneActivity.this,
                                HomeActivity.class));
                    }

                    // Only onPostFailure triggers weixinRelieve; onError and onCancelled do
                    // nothing.
                    @Override
                    public void onPostFailure(int code, String msg) {
                        weixinRelieve();
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * 合作方侧解绑
     */
    private void weixinRelieve() {
        // Sends only the trimmed phone; every callback is empty, so the result is neither checked
        // nor shown.
        RequestManager.getLoginManager(this).weixinRelieve(
                registerPhone.getText().toString().trim(), new ResultCallback() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }

                    @Override
                    public void onError(String error, boolean isRequest) {

                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    /**
     * Stores the response's code in the code field and data.sid in sId; if a code request was
     * waiting, it is sent now and the flag cleared. A JSONException on either key skips this and
     * leaves the flag set, so the next successful getsId still sends the code.
     */
    public void getsId() {
        RequestManager.getLoginManager(this).getSid(new ResultCallback() {

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    code = response.getString("code");
                    JSONObject object = response.getJSONObject("data");
                    sId = object.getString("sid");
                    if (sendCodeWhenSidArrives) {
                        getCode();
                        sendCodeWhenSidArrives = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 弹出图片验证对话框
     */
    protected void showAlertDia() {
        // Dismisses any earlier dialog before replacing alertDialog, so only one captcha dialog
        // shows; the new one cannot be closed by touching outside it.
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new Dialog(this, R.style.Dialog);
        View view = li.inflate(R.layout.main_dialog_code, null);
        final EditText editText = (EditText) view
                .findViewById(R.id.alert_dialog_edit);
        imageView = (ImageView) view.findViewById(R.id.alert_dialog_image);
        TextView textView = (TextView) view.findViewById(R.id.alert_title);

        // Tapping the image loads a new captcha for the same sId.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage();
            }
        });

        TextView dialog_nagtive = (TextView) view
                .findViewById(R.id.alert_negativeButton);
        // Cancel only dismisses; numStr keeps its last value.
        dialog_nagtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        TextView dialog_positive = (TextView) view
                .findViewById(R.id.alert_positiveButton);
        // Confirm stores the typed captcha in numStr, rejects an empty entry with a toast, and
        // otherwise calls getCode, which dismisses the dialog once the server returns 1.
        dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numStr = editText.getText().toString();
                if (numStr.length() == 0) {
                    ToastUtils.showShortToast(BindPhoneActivity.this,
                            "图片验证码无效!");
                } else {
                    getCode();
                }
            }
        });
        alertDialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.setContentView(view);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }
}
