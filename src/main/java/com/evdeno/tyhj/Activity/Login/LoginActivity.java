/*
 * Runs a two-page login and registration screen: both pages sit in a CustomViewPager (login at
 * index 0, register at index 1), and their clicks go to one onClick. Password login and
 * registration each run in two stages. A RequestManager call stores user data through ShpUtils,
 * then a LoginManager call stores UserAllInfo and opens HomeActivity. The shared fields
 * stateEvdeno, stateEvdeno_R and isWeixinLogin decide which credentials each stage sends and which
 * step runs next. WEIXIN sign-in authorises through UMShareAPI and then joins the second stage.
 * SMS codes need an sid first and start a 60-second resend countdown driven by a background
 * thread.
 */
package com.evdeno.tyhj.Activity.Login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.Modify.BindPhoneActivity;
import com.evdeno.tyhj.Activity.More.SaoActivity;
import com.evdeno.tyhj.Activity.VerifyNoteActivity;
import com.evdeno.tyhj.Adapter.RegAndLoginAdapter;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.AppManager;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.CustomViewPager;
import com.evdeno.tyhj.View.ProgressDialog;
import com.evdeno.tyhj.XCApplication;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

import xin.vico.car.crypto.Crypto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.request.Login;
import xin.vico.car.dto.request.Register;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.NetWorkUtil;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.http.HttpManagerListener;
import xin.vico.car.utils.http.LoginManager;

/**
 * One onClick, switching on view id, serves the tab buttons, the WEIXIN icon and the controls on
 * both pages.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are request codes for startActivityForResult. 0X11 is 17 and 0X13 is 19, so the three
     * values are 17, 18 and 19 and onActivityResult can tell their results apart.
     */
    public static final int RequestCodeLock = 0X11;
    public static final int RequestCodeNew = 18;
    public static final int RequestCode = 0X13;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.vp_select)
    CustomViewPager vpSelect;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.logo)
    ImageView ivLogo;
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.rl_logo)
    RelativeLayout rlLogo;
    private RegAndLoginAdapter adapter;
    /**
     * Holds the inflated pages in the order the pager shows them. initLogin adds first, so index 0
     * is the login page and index 1 the register page, which the tab clicks rely on.
     */
    private List<View> list;
    /**
     * Session id fetched by getsId. It is sent with the SMS-code, code-check and registration
     * requests and is part of the picture-code URL. Null or empty means it has not arrived yet.
     */
    private String sId;
    private ImageView imageView;
    /**
     * The picture-code dialog built by showAlertDia. getCode dismisses it when an SMS code is sent
     * successfully.
     */
    private Dialog alertDialog;
    private EditText loginPhone, loginPassword;
    private EditText registerPhone, registerPw, registerCode;
    /**
     * Raw code string from the latest getsId or login_evdeno response.
     */
    private String code;
    private String passwd;
    private String uId;
    private UMShareAPI mShareAPI;
    /**
     * The platform used both for the OAuth step and for the profile fetch in getUserInfor.
     */
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    /**
     * The unionid taken from the platform profile. It is posted by login_weixin, handed to
     * BindPhoneActivity, used as login.unionId, and saved in preferences after a WEIXIN login.
     */
    private String weixinUid;
    private UserBean man;
    /**
     * The most recent progress dialog from showDialog, kept so that the next call can cancel it.
     */
    private ProgressDialog dialog;
    /**
     * True while the resend countdown runs. The countdown thread loops on it, registerTextWatch
     * leaves the code button alone while it is set, and onStop clears it to end the loop.
     */
    private boolean isCountingDown = false;
    private int requestCode = 0;
    /**
     * Set when the user asks for a code before sId exists. The getsId callback then sends the code
     * and clears the flag, so one tap produces one SMS request.
     */
    private boolean sendCodeWhenSidArrives = false;
    /**
     * Phone number returned by a successful WEIXIN login. login_weike and register_weike use it as
     * the phone when isWeixinLogin is set.
     */
    private String mobilephone;
    /**
     * Set by a successful login_weixin and cleared at the start of login_evdeno. It picks the
     * credential source in login_weike and register_weike, and decides which preferences are
     * saved.
     */
    private boolean isWeixinLogin = false;
    /**
     * Holds 0 before any attempt, then DAJIABAOLOGINSUCCESS or DAJIABAOLOGINFAILED from
     * login_evdeno or login_weixin. stateEvdeno_R holds 0, DAJIABAOREGISTERSUCCESS or 8 from
     * register_evdeno. These values steer the second-stage callbacks.
     */
    private int stateEvdeno = 0;
    private int stateEvdeno_R = 0;
    private int stateWEIKE = 0;
    private int stateWEIKE_R = 0;
    /**
     * These are values stored in the state fields above, not Message codes; the handler reads only
     * arg1 and arg2.
     */
    public static final int DAJIABAOLOGINSUCCESS = 1;
    public static final int DAJIABAOLOGINFAILED = 2;
    public static final int WEIKELOGINSUCCESS = 3;
    public static final int WEIKELOGINFAILED = 4;
    public static final int WEIKEREGISTERSUCCESS = 5;
    public static final int WEIKEREGISTERFAILED = 6;
    public static final int DAJIABAOREGISTERSUCCESS = 7;
    public static final int DAJIABAOREGISTERFILED = 8;
    private TextView tvPageLogin, tvProblem, tvRegistMessage;
    private TextView tvRegistCode, tvPageRegiser;
    /**
     * Created on the main thread along with the activity, so it is bound to the main looper. The
     * countdown thread's messages therefore run on the UI thread, where tvRegistCode may be
     * changed. arg1 == 1 marks a countdown tick and arg2 carries the seconds left.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                LogUtils.error("-------->" + msg.arg2);
                // A positive count shows the remaining time. The last tick carries 0, which
                // restores the label, colour and clickability so a new code can be requested.
                if (msg.arg2 > 0) {
                    tvRegistCode.setText(msg.arg2 + "s后重新获取");
                } else {
                    tvRegistCode.setText("获取验证码");
                    tvRegistCode.setTextColor(getResources().getColor(R.color.login_button_color));
                    tvRegistCode.setClickable(true);
                }

            }
        }
    };
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    private ImageView ivLoginPw, ivRegisterPw;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activityName = "登陆页面";
        ButterKnife.bind(this);
        // The same instance serves getUserInfor and onActivityResult, which passes every activity
        // result on to it.
        mShareAPI = UMShareAPI.get(this);
        // An extra requestCode of 0X99 (153) makes the screen first show a dialog saying the login
        // has expired.
        if (getIntent().getIntExtra("requestCode", 0) == 0X99) {
            showLoginDialog();
        }
        AppManager.getAppManager().aveTopActivity();
        // Runs after ButterKnife.bind because init uses the bound views.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A light one-button notice; its button only dismisses it.
     */
    private void showLoginDialog() {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("登录已失效，请重新登陆")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sets the header views and builds both pages into list before the adapter is created and set.
     * The pager therefore already has both pages when it first asks for them.
     */
    private void init() {
        list = new ArrayList<>();
        ivLogo.setVisibility(View.VISIBLE);
        rlTitle.setVisibility(View.GONE);
        rlLogo.setVisibility(View.VISIBLE);
        tvRegister.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        initLogin();
        initRegister();
        adapter = new RegAndLoginAdapter(this, list);
        vpSelect.setAdapter(adapter);
        vpSelect.setClickable(false);
        ivWechat.setOnClickListener(this);
        // An alpha of 255 makes the parent background fully opaque.
        rlParent.getBackground().setAlpha(255);
        startLocktion();
    }

    /**
     * Inflates the login page, appends it as page 0 and binds its controls. The login button
     * starts unclickable, and loginWatcher enables it once both fields have text.
     */
    private void initLogin() {
        View loginView = LayoutInflater.from(this).inflate(R.layout.page_login, null, false);
        list.add(loginView);
        loginPhone = ButterKnife.findById(loginView, R.id.login_edit_phone);
        loginPassword = ButterKnife.findById(loginView, R.id.login_edit_password);
        tvPageLogin = ButterKnife.findById(loginView, R.id.tv_page_login);
        tvProblem = ButterKnife.findById(loginView, R.id.tv_problem);
        ivLoginPw = ButterKnife.findById(loginView, R.id.iv_login_pw);
        tvPageLogin.setOnClickListener(this);
        tvProblem.setOnClickListener(this);
        ivLoginPw.setOnClickListener(this);
        tvPageLogin.setClickable(false);
        loginPhone.addTextChangedListener(loginWatcher);
        loginPassword.addTextChangedListener(loginWatcher);
    }

    /**
     * Inflates the register page and appends it as page 1. The register button and the code button
     * start unclickable until registerTextWatch sees input.
     */
    private void initRegister() {
        View registerView = LayoutInflater.from(this).inflate(R.layout.page_register, null, false);
        list.add(registerView);
        registerPhone = ButterKnife.findById(registerView, R.id.register_edit_phone);
        registerPw = ButterKnife.findById(registerView, R.id.register_edit_password);
        registerCode = ButterKnife.findById(registerView, R.id.register_edit_code);
        tvRegistCode = ButterKnife.findById(registerView, R.id.register_tv_code);
        tvPageRegiser = ButterKnife.findById(registerView, R.id.tv_page_register);
        tvRegistMessage = ButterKnife.findById(registerView, R.id.tv_register_message);
        ivRegisterPw = ButterKnife.findById(registerView, R.id.iv_register_pw);
        tvRegistCode.setOnClickListener(this);
        tvPageRegiser.setOnClickListener(this);
        // tvProblem was found in initLogin, so initRegister has to run after it or this line would
        // throw a NullPointerException. The listener is set a second time here.
        tvProblem.setOnClickListener(this);
        ivRegisterPw.setOnClickListener(this);
        tvRegistMessage.setOnClickListener(this);
        tvPageRegiser.setClickable(false);
        tvRegistCode.setClickable(false);
        registerPhone.addTextChangedListener(registerTextWatch);
        registerPw.addTextChangedListener(registerTextWatch);
        registerCode.addTextChangedListener(registerTextWatch);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_register_pw:
                // Compares the exact input type. Only the masked text type switches to visible;
                // any other value takes the else branch and becomes masked.
                if (registerPw.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    registerPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivRegisterPw.setBackgroundResource(R.mipmap.eye2);
                } else {
                    registerPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivRegisterPw.setBackgroundResource(R.mipmap.eye1);
                }
                break;
            case R.id.register_tv_code:
                // A code needs a valid number and an sId. Without sId the request is deferred: the
                // flag makes the getsId callback call getCode once the sid arrives.
                if (Utils.isMobileNO(registerPhone.getText().toString())) {
                    if (sId == null || sId.equals("")) {
                        sendCodeWhenSidArrives = true;
                        getsId();
                    } else {
                        // An empty picture code marks the first try. The server may answer -1 to
                        // ask for a picture code.
                        getCode("");
                    }
                } else {
                    ToastUtils.showShortToast(this, "您输入的号码有误,请重新输入！");
                }
                break;
            case R.id.tv_page_login://登陆
                // Both fields are trimmed. The password must have at least 6 characters and pass
                // Utils.isPassWord before login_evdeno starts the two-stage login.
                String phone = loginPhone.getText().toString().trim();
                String pw = loginPassword.getText().toString().trim();
                if (Utils.isMobileNO(phone)) {
                    if (pw.length() >= 6 && Utils.isPassWord(pw)) {
                        login_evdeno(phone, pw);
                    } else {
                        ToastUtils.showShortToast(this, "您输入的密码格式不正确，请重新输入！");
                    }
                } else {
                    ToastUtils.showShortToast(this, "您输入的号码有误,请重新输入！");
                }
                break;
            case R.id.tv_register:
                // Switching tabs copies the phone and password across, so the other page starts
                // with what was typed. Page index 1 matches the order in which initRegister added
                // its view.
                registerPhone.setText(loginPhone.getText().toString());
                registerPw.setText(loginPassword.getText().toString());
                tvRegister.setBackgroundResource(R.drawable.bg_register_in);
                tvRegister.setTextColor(getResources().getColor(R.color.white));
                tvLogin.setBackgroundResource(R.drawable.bg_login_back);
                tvLogin.setTextColor(getResources().getColor(R.color.login_button_color));
                vpSelect.setCurrentItem(1, true);
                break;
            case R.id.tv_login:
                loginPhone.setText(registerPhone.getText().toString());
                loginPassword.setText(registerPw.getText().toString());
                tvLogin.setBackgroundResource(R.drawable.bg_login_in);
                tvLogin.setTextColor(getResources().getColor(R.color.white));
                tvRegister.setBackgroundResource(R.drawable.bg_register_back);
                tvRegister.setTextColor(getResources().getColor(R.color.login_button_color));
                vpSelect.setCurrentItem(0, true);
                break;
            case R.id.iv_wechat://微信登陆
                // Starts the WEIXIN OAuth flow in getUserInfor.
                getUserInfor();
                break;
            case R.id.iv_login_pw://登陆密码可见性
                if (loginPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    loginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivLoginPw.setBackgroundResource(R.mipmap.eye1);
                } else {
                    loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivLoginPw.setBackgroundResource(R.mipmap.eye2);
                }
                break;
            case R.id.tv_problem://忘记密码
                // Opens VerifyNoteActivity, passing RequestCodeNew both as an extra and as the
                // request code. onActivityResult finishes this screen when it returns RESULT_OK.
                Intent intent = new Intent(this, VerifyNoteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("requestCode", RequestCodeNew);
                intent.putExtras(bundle);
                startActivityForResult(intent, RequestCodeNew);
                break;
            case R.id.tv_page_register:
                // Uses the same phone and password checks as login. getVerifyNote then checks the
                // SMS code, and only its success callback goes on to register_evdeno.
                String regPhone = registerPhone.getText().toString().trim();
                String passWord = registerPw.getText().toString().trim();
                if (Utils.isMobileNO(regPhone)) {
                    if (passWord.length() >= 6 && Utils.isPassWord(passWord)) {
                        getVerifyNote();
                    } else {
                        ToastUtils.showShortToast(this, "您输入的密码格式不正确，请重新输入！");
                    }
                } else {
                    ToastUtils.showShortToast(this, "您输入的号码有误,请重新输入！");
                }
                break;
            case R.id.tv_register_message://用户注册协议
                // Opens SaoActivity with result_type 17 and the agreement page address in
                // result_string.
                Intent it3 = new Intent(LoginActivity.this, SaoActivity.class);
                Bundle bd3 = new Bundle();
                bd3.putInt("result_type", 17);
                bd3.putString("result_string", "http://static.service.example/clause/index.html");
                it3.putExtras(bd3);
                startActivity(it3);
                break;

        }
    }

    /**
     * Shared by both login fields, so it reads both fields on every change rather than only the
     * edited one. A field that is empty after trimming disables the button; for example, a
     * password of three spaces keeps it grey.
     */
    private TextWatcher loginWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = loginPassword.getText().toString().trim();
            String phone = loginPhone.getText().toString().trim();
            if (password.equals("") || phone.equals("")) {
                tvPageLogin.setClickable(false);
                tvPageLogin.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                tvPageLogin.setTextColor(getResources().getColor(R.color.back_ground_w));
            } else {
                tvPageLogin.setClickable(true);
                tvPageLogin.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                tvPageLogin.setTextColor(getResources().getColor(R.color.back_ground_w));
            }
        }
    };
    private TextWatcher registerTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = registerPhone.getText().toString().trim();
            String password = registerPw.getText().toString().trim();
            String code = registerCode.getText().toString().trim();
            // The code button follows the phone field only when no countdown is running. Otherwise
            // typing during the countdown would make the button clickable again.
            if (!isCountingDown) {
                if (!phone.equals("")) {
                    tvRegistCode.setClickable(true);
                    tvRegistCode.setTextColor(getResources().getColor(R.color.login_button_color));
                } else {
                    tvRegistCode.setClickable(false);
                    tvRegistCode.setTextColor(getResources().getColor(R.color.gray_text_main));
                }
            }
            // The register button needs all three fields non-empty after trimming.
            if (phone.equals("") || password.equals("") || code.equals("")) {
                tvPageRegiser.setClickable(false);
                tvPageRegiser.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                tvPageRegiser.setTextColor(getResources().getColor(R.color.back_ground_w));
            } else {
                tvPageRegiser.setClickable(true);
                tvPageRegiser.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                tvPageRegiser.setTextColor(getResources().getColor(R.color.back_ground_w));
            }
        }
    };

    /**
     * Makes two nested UMShareAPI calls. doOauthVerify authorises first, and only when it
     * completes does getPlatformInfo fetch the profile whose unionid drives login_weixin. The
     * progress dialog is handed to the library's Config.dialog. The error and cancel callbacks do
     * nothing.
     */
    private void getUserInfor() {
        Dialog dialog = showDialog();
        Config.dialog = dialog;
        mShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                mShareAPI.getPlatformInfo(LoginActivity.this, LoginActivity.this.platform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // The unionid entry of the profile map identifies the user in login_weixin
                        // and later in login_weike.
                        weixinUid = data.get("unionid");
                        login_weixin();
                        Log.e("=========weixinuid", weixinUid);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    /**
     * 微信登陆
     */
    private void login_weixin() {
        // Posts weixinUid. Code 1 means the account is linked: store the user, sid and password as
        // login_evdeno does, then go on to login_weike with the returned phone. Code 2 opens
        // BindPhoneActivity with the unionid, and a RESULT_OK return finishes this screen. Any
        // other code only closes the progress dialog in onFinish.
        final Dialog dialog = showDialog();
        RequestManager.getLoginManager(this).weixinLogin(weixinUid, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {//存在配置信息,直接登陆并保存用户信息
                        JSONObject object = response.getJSONObject("data");
                        UserBean man = new UserBean();
                        man.setName(object.getString("name"));
                        man.setId(object.getString("id"));
                        man.setIdNum(object.getString("idNumber"));
                        man.setMobilephone(object.getString("mobilephone"));
                        man.setHead(object.getString("images"));
                        man.setRyToken(object.getString("ryToken"));
                        ShpUtils.setUserInfor(LoginActivity.this, man);
                        String sid = object.getString("sid");
                        ShpUtils.saveSid(LoginActivity.this, sid);
                        String password = object.getString("password");
                        ShpUtils.setPassword(LoginActivity.this, password);
                        // Both flags must be set before login_weike, so that it sends mobilephone
                        // and unionId and its success branch saves weixinUid instead of the typed
                        // fields.
                        stateEvdeno = DAJIABAOLOGINSUCCESS;
                        isWeixinLogin = true;
                        mobilephone = object.getString("mobilephone");
                        login_weike();
                    } else if (code == 2) {
                        //不存在配置信息,绑定手机页面
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("requestCode", RequestCode);
                        bundle.putString("weixinUid", weixinUid);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, RequestCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Disables the code button and starts a thread that sends one tick per second with 60, 59 and
     * so on down to 0, which is 61 messages over about a minute. After it sends 0 and sleeps,
     * second becomes -1 and the flag is cleared, which ends the loop. onStop can also end it early
     * by clearing the flag.
     */
    private void startResendCountdown() {
        isCountingDown = true;
        tvRegistCode.setClickable(false);
        tvRegistCode.setTextColor(getResources().getColor(R.color.gray_text_main));
        new Thread() {
            @Override
            public void run() {
                super.run();
                int second = 60;
                while (isCountingDown) {
                    // A new Message is built for each tick, and arg1 = 1 is the only kind the
                    // handler acts on.
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.arg2 = second;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    second--;
                    if (second < 0) {
                        isCountingDown = false;
                    }
                }
            }
        }.start();
    }

    /**
     * Fetches a session id. The callback stores the response code and data.sid, then sends a
     * deferred code if the button was tapped earlier. A network error only shows a toast and
     * leaves the flag set, so the code is sent when a later getsId call succeeds.
     */
    public void getsId() {
        RequestManager.getLoginManager(this).getSid(new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {
                LogUtils.error(error);
                ToastUtils.showShortToast(LoginActivity.this, "网络错误");
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    code = response.getString("code");
                    JSONObject object = response.getJSONObject("data");
                    sId = object.getString("sid");
                    if (sendCodeWhenSidArrives) {
                        getCode("");
                        // Cleared after the send so that fetching an sid again does not resend the
                        // code.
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
     * 注册
     */
    private void register_evdeno(String regPhone, String passWord, String sid) {
        // First registration stage, sending the password as an MD5 hash. On code 1 the returned
        // user, sid and password are stored, stateEvdeno_R becomes DAJIABAOREGISTERSUCCESS and
        // register_weike runs. Any other code records 8, the same value as DAJIABAOREGISTERFILED,
        // and shows the server message if one is present.
        final Dialog evdenoReg = showDialog();
        RequestManager.getLoginManager(this).register(regPhone, MD5.md5(passWord), sid, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        JSONObject data = response.getJSONObject("data");
                        String id = data.getString("id");
                        String mobilephone = data.getString("mobilephone");
                        String idNumber = data.getString("idNumber");
                        String sid = data.getString("sid");
                        String images = data.getString("images");
                        String ryToken = data.getString("ryToken");
                        UserBean man = new UserBean();
                        man.setId(id);
                        man.setMobilephone(mobilephone);
                        man.setIdNum(idNumber);
                        man.setHead(images);
                        man.setRyToken(ryToken);
                        ShpUtils.setUserInfor(LoginActivity.this, man);
                        ShpUtils.saveSid(LoginActivity.this, sid);
                        String password = data.getString("password");
                        ShpUtils.setPassword(LoginActivity.this, password);
                        stateEvdeno_R = DAJIABAOREGISTERSUCCESS;
                        register_weike();
                    } else {
                        stateEvdeno_R = 8;
                        if (response.has("message")) {
                            String message = response.getString("message");
                            ToastUtils.showShortToast(LoginActivity.this, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                if (evdenoReg != null) {
                    evdenoReg.dismiss();
                }
            }
        });
    }

    /**
     * Second registration stage, through LoginManager. After an evdeno login (stateEvdeno ==
     * DAJIABAOLOGINSUCCESS) it uses the login page fields, or mobilephone for WEIXIN; otherwise it
     * uses the register page fields. On success it saves USER_ID, the phone and the AES-encrypted
     * password, then opens HomeActivity.
     */
    private void register_weike() {
        final Dialog dialog_reg = showDialog();
        final Register requestRegister = new Register();
        if (stateEvdeno == DAJIABAOLOGINSUCCESS) {
            requestRegister.phone = isWeixinLogin ? mobilephone : loginPhone.getText().toString().trim();
            requestRegister.password = loginPassword.getText().toString().trim();
        } else {
            requestRegister.phone = registerPhone.getText().toString().trim();
            requestRegister.password = registerPw.getText().toString().trim();
        }
        // Attaches a device identifier and the install channel to the request.
        requestRegister.deviceToken = xin.vico.car.utils.Utils.getUniquePsuedoID();
        requestRegister.downloadChannel = xin.vico.car.utils.Utils.getUmengChannel(LoginActivity.this);
        requestRegister.spreadId = "";
        LoginManager loginManager = new LoginManager();
        loginManager.register(LoginActivity.this, requestRegister, new HttpManagerListener() {
            @Override
            public void onPostSuccess(String result, Object obj) {
                // Relies on LoginManager passing a UserAllInfo as obj; the cid is stored as
                // USER_ID.
                UserAllInfo userDto = (UserAllInfo) obj;
                XCApplication.userAllInfo = userDto;
                PreferencesUtils.putString(LoginActivity.this, "USER_ID", userDto.cid);
                PreferencesUtils.putString(LoginActivity.this, "USER_PHONE", requestRegister.phone);
                PreferencesUtils.putString(LoginActivity.this, "USER_PASSWORD", Crypto.encryptAES(requestRegister.password, Crypto.PASSWORD_KEY));
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                finish();
                if (dialog_reg != null) {
                    dialog_reg.dismiss();
                }
            }

            @Override
            public void onPostFailure(int code, String msg) {
                LogUtils.error("code---->" + code);
                LogUtils.error("msg----->" + msg);
                // If the evdeno registration succeeded, a failure here falls back to login_weike,
                // which then sends the register page fields. If the flow came from an evdeno
                // login, the state is reset and a login-failed toast is shown.
                if (stateEvdeno_R == DAJIABAOREGISTERSUCCESS) {
                    login_weike();
                }
                if (stateEvdeno == DAJIABAOLOGINSUCCESS) {
                    stateEvdeno_R = 0;
                    stateWEIKE_R = 0;
                    stateEvdeno = 0;
                    stateEvdeno_R = 0;
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
                if (dialog_reg != null) {
                    dialog_reg.dismiss();
                }
            }

            @Override
            public void onError() {
                if (dialog_reg != null) {
                    dialog_reg.dismiss();
                }
            }

            @Override
            public void onCancelled() {
                if (dialog_reg != null) {
                    dialog_reg.dismiss();
                }
            }

            @Override
            public void onStarted() {
                if (dialog_reg != null) {
                    dialog_reg.dismiss();
                }
            }

            @Override
            public void onLoading() {
                if (dialog_reg != null) {
                    dialog_reg.dismiss();
                }
            }
        });
    }

    /**
     * Second login stage. Credentials come from the first source that applies, in this order:
     * WEIXIN (returned phone, empty password, unionId), a completed evdeno registration (register
     * page), or the login page. Device model, OS version, network type, location from
     * XCApplication and an emulator check are attached.
     */
    private void login_weike() {
        final Dialog dialog_weike = showDialog();
        Login login = new Login();
        if (isWeixinLogin) {
            login.phone = mobilephone;
            login.password = "";
            login.unionId = weixinUid;
        } else if (stateEvdeno_R == DAJIABAOREGISTERSUCCESS) {
            login.phone = registerPhone.getText().toString().trim();
            login.password = registerPw.getText().toString().trim();
        } else {
            login.phone = loginPhone.getText().toString().trim();
            login.password = loginPassword.getText().toString().trim();
        }
        login.deviceToken = XCApplication.device_token;
        login.deviceModel = android.os.Build.MODEL;
        login.systemVersion = "Android-" + android.os.Build.VERSION.RELEASE;
        login.networkType = NetWorkUtil.getNetworkType(this);
        login.location = XCApplication.address;
        login.longitude = XCApplication.longitude;
        login.latitude = XCApplication.latitude;
        login.isEm = EmulatorCheck.isQEmuEnvDetected(getApplicationContext());
        LoginManager loginManager = new LoginManager();
        loginManager.login(LoginActivity.this, login, new HttpManagerListener() {
            @Override
            public void onPostSuccess(String result, Object obj) {
                // The result depends on the first stage. After an evdeno login it saves USER_ID
                // and either the phone plus the encrypted password or the phone plus weixinUid,
                // then opens HomeActivity. After an evdeno registration it saves the register page
                // values. After a failed evdeno login it calls register_evdeno with the register
                // fields and the current sId.
                if (stateEvdeno == DAJIABAOLOGINSUCCESS) {
                    UserAllInfo userDto = (UserAllInfo) obj;
                    XCApplication.userAllInfo = userDto;
                    PreferencesUtils.putString(LoginActivity.this, "USER_ID", userDto.cid);
                    if (!isWeixinLogin) {
                        PreferencesUtils.putString(LoginActivity.this, "USER_PHONE", loginPhone.getText().toString().trim());
                        PreferencesUtils.putString(LoginActivity.this, "USER_PASSWORD", Crypto.encryptAES(loginPassword.getText().toString(), Crypto.PASSWORD_KEY));
                    } else {
                        PreferencesUtils.putString(LoginActivity.this, "USER_PHONE", mobilephone);
                        PreferencesUtils.putString(LoginActivity.this, "weixinUid", weixinUid);
                    }
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    finish();
                } else {
                    if (stateEvdeno_R == DAJIABAOREGISTERSUCCESS) {
                        UserAllInfo userDto = (UserAllInfo) obj;
                        XCApplication.userAllInfo = userDto;
                        PreferencesUtils.putString(LoginActivity.this, "USER_ID", userDto.cid);
                        PreferencesUtils.putString(LoginActivity.this, "USER_PHONE", registerPhone.getText().toString().trim());
                        PreferencesUtils.putString(LoginActivity.this, "USER_PASSWORD", Crypto.encryptAES(registerPw.getText().toString().trim(), Crypto.PASSWORD_KEY));
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        finish();
                    }
                    if (stateEvdeno == DAJIABAOLOGINFAILED) {
                        stateWEIKE = WEIKELOGINSUCCESS;
                        String regPhone = registerPhone.getText().toString().trim();
                        String passWord = registerPw.getText().toString().trim();
                        register_evdeno(regPhone, passWord, sId);
                    }

                }
                if (dialog_weike != null) {
                    dialog_weike.dismiss();
                }
            }

            // Registration path: reset the state and toast that registration failed. Evdeno login
            // path: try register_weike with the same credentials. Failed evdeno login: reset the
            // state and report a server error. Setting the state fields back to 0 lets the next
            // attempt start clean.
            @Override
            public void onPostFailure(int code, String msg) {
                if (stateEvdeno_R == DAJIABAOREGISTERSUCCESS) {
                    stateEvdeno_R = 0;
                    stateWEIKE_R = 0;
                    stateEvdeno = 0;
                    stateEvdeno_R = 0;
                    Toast.makeText(LoginActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                } else if (stateEvdeno == DAJIABAOLOGINSUCCESS) {
                    register_weike();
                } else if (stateEvdeno == DAJIABAOLOGINFAILED) {
                    stateEvdeno_R = 0;
                    stateWEIKE_R = 0;
                    stateEvdeno = 0;
                    stateEvdeno_R = 0;
                    Toast.makeText(LoginActivity.this, "登录失败,服务器异常", Toast.LENGTH_SHORT).show();
                }
                if (dialog_weike != null) {
                    dialog_weike.dismiss();
                }
            }

            @Override
            public void onError() {
                if (dialog_weike != null) {
                    dialog_weike.dismiss();
                }
            }

            @Override
            public void onCancelled() {
                if (dialog_weike != null) {
                    dialog_weike.dismiss();
                }
            }

            @Override
            public void onStarted() {
                if (dialog_weike != null) {
                    dialog_weike.dismiss();
                }
            }

            @Override
            public void onLoading() {
                if (dialog_weike != null) {
                    dialog_weike.dismiss();
                }
            }
        });
    }

    /**
     * 验证验证码
     */
    private void getVerifyNote() {
        // Sends sId, the SMS code and the phone. Code "1" continues: requestCode 2 opens
        // SetLockActivity, and any other value calls register_evdeno with the register page
        // fields. Other codes show the server message.
        RequestManager.getLoginManager(this).verifyNote(sId, registerCode.getText().toString().trim(), registerPhone.getText().toString().trim(), new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.error(response.toString());
                try {
                    if (response.getString("code").equals("1")) {
                        if (requestCode == 2) {
                            Intent intent = new Intent(LoginActivity.this, SetLockActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("requestCode", requestCode);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, requestCode);
                        } else {
                            String regPhone = registerPhone.getText().toString().trim();
                            String passWord = registerPw.getText().toString().trim();
                            register_evdeno(regPhone, passWord, sId);
                        }
                    } else {
                        ToastUtils.showShortToast(LoginActivity.this, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                LogUtils.error(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * First login stage. It clears isWeixinLogin so the later stages use the typed fields, and
     * sends the MD5 of the password with setToast(true) on the request manager. On code "1" it
     * stores the user bean, sid and password, then calls login_weike. Other codes only record
     * DAJIABAOLOGINFAILED; onFinish closes the progress dialog.
     */
    private void login_evdeno(String mobilephone, String passWord) {
        isWeixinLogin = false;
        final Dialog loginDialog = showDialog();
        ((com.evdeno.tyhj.Http.LoginManager) RequestManager.getLoginManager(this).setToast(true)).login(MD5.md5(passWord), mobilephone, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.error("登陆---->" + response.toString());
                try {
                    //保存Id信息，并且切换页面到HomeActivity

                    code = response.getString("code");
                    if (code.equals("1")) {
                        JSONObject object = response.getJSONObject("data");
                        UserBean man = new UserBean();
                        man.setName(object.getString("name"));
                        man.setId(object.getString("id"));
                        man.setIdNum(object.getString("idNumber"));
                        man.setMobilephone(object.getString("mobilephone"));
                        man.setHead(object.getString("images"));
                        man.setRyToken(object.getString("ryToken"));
                        ShpUtils.setUserInfor(LoginActivity.this, man);
                        String sid = object.getString("sid");
                        ShpUtils.saveSid(LoginActivity.this, sid);
                        String password = object.getString("password");
                        ShpUtils.setPassword(LoginActivity.this, password);
                        stateEvdeno = DAJIABAOLOGINSUCCESS;
                        login_weike();
                    } else {
                        stateEvdeno = DAJIABAOLOGINFAILED;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                LogUtils.error("登陆---->" + error);
            }

            @Override
            public void onFinish() {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getCode(String numStr) {
        // Requests an SMS code; numStr is the picture code, empty on the first try. Code 1: close
        // any picture-code dialog, show a toast and start the countdown. Code -1: show the
        // picture-code dialog, whose confirm button calls getCode again with the typed text. Code
        // 0: show the server message. Other codes are ignored.
        RequestManager.getLoginManager(this).getNote(sId, numStr, registerPhone.getText().toString().trim(), new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.error(response.toString());
                try {
                    int code = response.getInt("code");
                    switch (code) {
                        case 1:
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            ToastUtils.showShortToast(LoginActivity.this, "验证码发送成功，请注意查收");
                            startResendCountdown();
                            break;
                        case -1:
                            // showAlertDia must run first, because getImage loads into imageView
                            // and showAlertDia is what assigns it.
                            showAlertDia();
                            getImage();
                            break;
                        case 0:
                            ToastUtils.showShortToast(LoginActivity.this, response.getString("message"));
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                LogUtils.error(error);
                ToastUtils.showShortToast(LoginActivity.this, "网络异常");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds the picture-code URL from sId plus a random integer: Math.random() in [0, 1) times
     * 100000 plus 1, truncated, gives 1 to 100000. Because the URL changes on each call, Glide's
     * URL-keyed cache does not return the previous image, so tapping the image fetches a new one.
     */
    private void getImage() {

        String url = "http://api.service.example/verify/img?sid=" + sId + "&code=" + ((int) ((100000 * Math.random()) + 1));
        Glide.with(this)
                .load(url)
                .into(imageView);
    }

    /**
     * Builds a new dialog on each call and stores it in alertDialog and its image in imageView, so
     * getImage and getCode act on the latest one. Cancel only dismisses. Confirm dismisses and
     * then either retries getCode with the text or shows a toast when the text is empty. Touching
     * outside does not close it.
     */
    protected void showAlertDia() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        alertDialog = new Dialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.main_dialog_code, null);
        final EditText editText = (EditText) view.findViewById(R.id.alert_dialog_edit);
        imageView = (ImageView) view.findViewById(R.id.alert_dialog_image);
        TextView view1 = (TextView) view.findViewById(R.id.alert_title);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage();
            }
        });
        TextView negativeButton = (TextView) view.findViewById(R.id.alert_negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView positiveButton = (TextView) view.findViewById(R.id.alert_positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                String numStr = editText.getText().toString();
                if (numStr.length() == 0) {
                    ToastUtils.showShortToast(LoginActivity.this, "图片验证码无效!");
                } else {
                    getCode(numStr);
                }
            }
        });
        alertDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.setContentView(view);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Tracks at most one progress dialog: the previous one is cancelled before a new
     * ProgressDialog is shown and stored. Callers keep the returned reference and dismiss it in
     * their own callbacks.
     */
    private Dialog showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to mShareAPI before the request-code checks, including results
        // that belong to this screen's own launches.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // A SetLockActivity.ResultCode return for RequestCodeLock stores man and opens
        // HomeActivity.
        if (requestCode == RequestCodeLock && resultCode == SetLockActivity.ResultCode) {
            ShpUtils.setUserInfor(this, man);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        // A RESULT_OK return from the forgot-password screen (18) or the bind-phone screen (19)
        // only finishes this screen.
        if (requestCode == RequestCodeNew && resultCode == RESULT_OK) {
            finish();
        }
        if (requestCode == RequestCode && resultCode == RESULT_OK) {//绑定手机号页面返回
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag makes the countdown thread exit after its current sleep. The code
        // button is restored right away, so returning to the screen allows a new request.
        isCountingDown = false;
        tvRegistCode.setText("获取验证码");
        tvRegistCode.setTextColor(getResources().getColor(R.color.login_button_color));
        tvRegistCode.setClickable(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
