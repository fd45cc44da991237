/*
 * Verifies a phone number by SMS code before handing off to a password or lock screen. On creation
 * it asks the login service for a session id (sId), and both the code request in getCode and the
 * check in getVerifyNote send that id along with the phone number. A code request answered with -1
 * opens an image-captcha dialog, and the text typed there is sent in a second code request. A
 * request answered with 1 starts a 60-second background countdown that posts ticks to the
 * main-thread handler to relabel the resend button. The shared isCountingDown flag links that
 * thread, the phone field's watcher and onStop.
 */
package com.evdeno.tyhj.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import com.evdeno.tyhj.Activity.Login.NewPassWordActivity;
import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMS-code verification screen. Its behaviour depends on the "requestCode" extra: 2 leads to
 * SetLockActivity, 18 or 49 to NewPassWordActivity. When that screen returns
 * SetLockActivity.ResultCode or RESULT_OK, this one passes the same result back and closes.
 */
public class VerifyNoteActivity extends BaseActivity {
    public static final int RequestCode = 0x11;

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

    @BindView(R.id.setpass_edit_phone)
    EditText setpassEditPhone;
    @BindView(R.id.setpass_edit_note)
    EditText setpassEditNote;
    @BindView(R.id.setpass_view_num)
    TextView setpassViewNum;
    @BindView(R.id.setpass_view_login)
    TextView setpassViewLogin;

    /**
     * Read from the "requestCode" extra in initUI and left at 0 when there are no extras, in which
     * case a verified code opens no further screen. It is also used as the request code of the
     * launched screen, which onActivityResult checks.
     */
    private int requestCode = 0;

    /**
     * Filled asynchronously by getsId. Until it is non-empty, tapping the resend button does
     * nothing, and getVerifyNote sends whatever value it holds.
     */
    private String sId;
    private String code;

    /**
     * The captcha dialog from the latest showAlertDia call; getCode dismisses it once a code has
     * been sent.
     */
    private Dialog alertDialog;
    /**
     * Captcha image inside alertDialog; it stays null until showAlertDia has run.
     */
    private ImageView imageView;

    /**
     * Progress dialog opened by showDialog for each request and dismissed in that request's
     * onFinish.
     */
    private ProgressDialog dialog;

    private UserBean man;

    /**
     * When true, the next sid response sends a code request right away and resets the flag.
     */
    private boolean sendCodeWhenSidArrives = false;

    /**
     * True from startResendCountdown until the count passes 0 or onStop runs. The countdown thread
     * loops on it, and while it is true the phone watcher leaves the resend button alone.
     */
    private boolean isCountingDown = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                if (msg.arg2 > 0) {
                    setpassViewNum.setText(msg.arg2 + "s后重新获取");
                } else {
                    setpassViewNum.setText("获取验证码");
                    setpassViewNum.setTextColor(getResources().getColor(R.color.login_button_color));
                    setpassViewNum.setClickable(true);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_note);
        // Binding must come before initUI: attaching click listeners makes the views clickable,
        // and initUI then switches two of them off again.
        ButterKnife.bind(this);
        // Starts the async sid request; the answer arrives later on the callback, so sId can still
        // be null when the user first taps.
        getsId();
        initUI();
    }


    @OnClick({R.id.setpass_view_login, R.id.setpass_view_num, R.id.iv_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
            case R.id.setpass_view_num://获取验证码
                // A valid number with no sid yet is ignored without a toast. The empty string
                // means no captcha text is sent.
                if (Utils.isMobileNO(setpassEditPhone.getText().toString())) {
                    if (sId != null && !sId.equals("")) {
                        getCode("");
                    }
                } else {
                    ToastUtils.showShortToast(this, "您输入的号码有误,请重新输入！");
                }
                break;
            case R.id.setpass_view_login://验证
                // Trimmed, so a note of only spaces is refused here even though the note watcher
                // enables the button for it.
                if (!setpassEditNote.getText().toString().trim().equals("")) {
                    getVerifyNote();
                } else {
                    ToastUtils.showShortToast(this, "请输入验证码!");
                }
                break;
        }
    }

    private void initUI() {
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleMiddle.setText("短信验证");
        tvTitleRight.setVisibility(View.GONE);
        ivTitleRight.setVisibility(View.INVISIBLE);


        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getInt yields 0 when the key is missing.
            requestCode = bundle.getInt("requestCode");
            if (requestCode == 2) {
                activityName = "短信验证界面";
                setpassViewLogin.setText("验证");
            }
        }
        // Both buttons start disabled; the text watchers below enable them once their fields hold
        // text.
        setpassViewNum.setClickable(false);
        setpassViewLogin.setClickable(false);


        setpassEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // During a countdown the handler owns the button's state, so edits to the phone
                // field must not re-enable it.
                if (!isCountingDown) {
                    if (s.length() > 0) {
                        setpassViewNum.setClickable(true);
                        setpassViewNum.setTextColor(getResources().getColor(R.color.login_button_color));
                    } else {
                        setpassViewNum.setClickable(false);
                        setpassViewNum.setTextColor(getResources().getColor(R.color.gray_text_main));
                    }
                }
            }
        });
        setpassEditNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    setpassViewLogin.setClickable(true);
                    setpassViewLogin.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                    setpassViewLogin.setTextColor(getResources().getColor(R.color.back_ground_w));
                } else {
                    setpassViewLogin.setClickable(false);
                    setpassViewLogin.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                    setpassViewLogin.setTextColor(getResources().getColor(R.color.back_ground_w));
                }
            }
        });

        // The stored phone number is used unless the caller requested code 18
        if (requestCode != 18) {
            // setText fires the phone watcher, so a non-empty stored number makes the resend
            // button clickable straight away. Turning off focus stops the number from being
            // edited, while the field still looks enabled.
            String phone = ShpUtils.getUserNumber(this);
            setpassEditPhone.setText(phone);
            setpassEditPhone.setFocusable(false);
            setpassEditPhone.setEnabled(true);
        }
    }

    /**
     * Expects {code, data:{sid}}. On a JSON error the trace is printed and sId stays null, so the
     * resend button keeps doing nothing. A network error only logs and shows a toast, and nothing
     * retries.
     */
    public void getsId() {
        RequestManager.getLoginManager(this).getSid(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    code = response.getString("code");
                    JSONObject object = response.getJSONObject("data");
                    sId = object.getString("sid");
                    if (sendCodeWhenSidArrives) {
                        getCode("");
                        sendCodeWhenSidArrives = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                LogUtils.error(error);
                ToastUtils.showShortToast(VerifyNoteActivity.this, "网络错误");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * numStr is the captcha text, empty on a first attempt. Server code 1 closes any captcha
     * dialog and starts the countdown, 0 shows the server's message, -1 asks for a captcha, and
     * any other code does nothing. The progress dialog opened here is closed in onFinish whatever
     * the outcome.
     */
    private void getCode(String numStr) {
        showDialog();
        RequestManager.getLoginManager(this).getNote(sId, numStr, setpassEditPhone.getText().toString().trim(), new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {
                ToastUtils.showShortToast(VerifyNoteActivity.this, "网络异常");
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A local variable, separate from the field of the same name.
                    int code = response.getInt("code");
                    switch (code) {
                        case 1:
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            ToastUtils.showShortToast(VerifyNoteActivity.this, "验证码发送成功，请注意查收");
                            startResendCountdown();
                            break;
                        case 0:
                            ToastUtils.showShortToast(VerifyNoteActivity.this, response.getString("message"));
                            break;
                        case -1:
                            // The dialog comes first because getImage loads into the imageView
                            // that showAlertDia creates.
                            showAlertDia();
                            getImage();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
     * Disables the button and counts down. Ticks 60 to 0 are sent about one second apart (61
     * messages), then isCountingDown becomes false and the thread ends. Clearing isCountingDown
     * elsewhere ends it at the next loop check.
     */
    private void startResendCountdown() {
        isCountingDown = true;
        setpassViewNum.setClickable(false);
        setpassViewNum.setTextColor(getResources().getColor(R.color.gray_text_main));
        // Sleeping on a separate thread keeps the main thread free. An interrupted sleep is only
        // printed, and the count still drops by one.
        new Thread() {
            @Override
            public void run() {
                super.run();
                int second = 60;
                while (isCountingDown) {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.arg2 = second;
                    handler.sendMessage(msg);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    second--;
                    // After the tick with 0 has been sent, second becomes -1 and the loop ends
                    // without another message.
                    if (second < 0) {
                        isCountingDown = false;
                    }
                }
            }
        }.start();
    }

    /**
     * Math.random is in [0, 1), so imgNum runs from 1 to 100000 (0.5 gives 50001). Adding it to
     * the URL makes each load a different address, so Glide requests the image again instead of
     * serving it from its cache.
     */
    private void getImage() {
        int imgNum = (int) (1 + Math.random() * 100000);
        String url = "https://api.captcha.example/verify/img?sid=" + sId + "&code=" + imgNum;
        Glide.with(this).load(url).into(imageView);
    }

    /**
     * Builds a fresh dialog on each call and replaces alertDialog and imageView. The confirm
     * button closes the dialog before checking the input, so an empty entry leaves only a toast,
     * while non-empty text goes to getCode.
     */
    protected void showAlertDia() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        alertDialog = new Dialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.main_dialog_code, null);
        final EditText editText = (EditText) view.findViewById(R.id.alert_dialog_edit);
        imageView = (ImageView) view.findViewById(R.id.alert_dialog_image);
        TextView alertTitle = (TextView) view.findViewById(R.id.alert_title);

        //刷新图片验证码
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage();
            }
        });
        //取消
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
                    ToastUtils.showShortToast(VerifyNoteActivity.this, "图片验证码无效!");
                } else {
                    getCode(numStr);
                }
            }
        });
        alertDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.setContentView(view);
        alertDialog.show();
        // Touches outside the dialog do not close it.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Cancels a progress dialog still held in the field, so a new request does not stack a second
     * one over it.
     */
    private void showDialog() {
        if (dialog != null) {
            dialog.cancel();

        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }

    /**
     * Sends the sid, the trimmed note and the trimmed phone. The code is compared as a string, and
     * org.json's getString also turns a numeric 1 into "1", so both forms match. On success, 2
     * opens SetLockActivity with only requestCode, while 18 and 49 open NewPassWordActivity with
     * the sid and phone as well; other values open nothing.
     */
    private void getVerifyNote() {
        showDialog();
        ((LoginManager) RequestManager.getLoginManager(this).setToast(true)).verifyNote(sId, setpassEditNote.getText().toString().trim(), setpassEditPhone.getText().toString().trim(), new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        LogUtils.error("code------>" + code);
                        if (requestCode == 2) {
                            LogUtils.error("SetLockActivity------>" + requestCode);
                            Intent intent = new Intent(VerifyNoteActivity.this, SetLockActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("requestCode", requestCode);
                            intent.putExtras(bundle);
                            VerifyNoteActivity.this.startActivityForResult(intent, requestCode);
                        }
                        if (requestCode == 18 || requestCode == 49) {
                            LogUtils.error("NewPassWordActivity------>" + requestCode);
                            Intent intent = new Intent(VerifyNoteActivity.this, NewPassWordActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("requestCode", requestCode);
                            bundle.putString("sid", sId);
                            bundle.putString("phone", setpassEditPhone.getText().toString().trim());
                            intent.putExtras(bundle);
                            VerifyNoteActivity.this.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        ToastUtils.showShortToast(VerifyNoteActivity.this, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                    // Cleared here, unlike in getCode, so the next showDialog has nothing to
                    // cancel.
                    dialog = null;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the countdown thread at its next loop check and resets the button at once, so on
        // return it reads "获取验证码" and is clickable even if the phone field is empty.
        isCountingDown = false;
        setpassViewNum.setText("获取验证码");
        setpassViewNum.setTextColor(getResources().getColor(R.color.login_button_color));
        setpassViewNum.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field; this.requestCode is the code used when launching.
        // Either matching result is passed back and this screen closes, and any other result code
        // leaves it open.
        if (requestCode == this.requestCode && resultCode == SetLockActivity.ResultCode) {
            setResult(SetLockActivity.ResultCode, null);
            finish();
        }
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK, null);
            finish();
        }
    }
}
