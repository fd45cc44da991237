/*
 * Lets the user enter and check a new password, then sends it in two steps. update() posts the
 * phone, the MD5 of the password and the sid through the app's LoginManager. On a success code it
 * stores the returned user info, sid and password, and update_weke() then sends a ChangePasswd
 * request through a second LoginManager. The requestCode extra picks the mode: 18 needs only the
 * first field, while any other value also needs the confirm field to match. One progress dialog
 * field is shared by both requests and dismissed from their callbacks.
 */
package com.evdeno.tyhj.Activity.Login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

import xin.vico.car.crypto.Crypto;
import xin.vico.car.dto.request.ChangePasswd;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.http.HttpManagerListener;

public class NewPassWordActivity extends BaseActivity {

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
    @BindView(R.id.new_edit_password)
    EditText newPassword;
    @BindView(R.id.iv_new_pw)
    ImageView ivNewPw;
    @BindView(R.id.tv_new_sure)
    TextView tvNewSure;
    @BindView(R.id.new_edit_password_again)
    EditText newPasswordAgain;
    @BindView(R.id.ll_newpw_again)
    LinearLayout llAgain;
    @BindView(R.id.iv_new_pw2)
    ImageView ivNewPw2;
    /**
     * sid and phone come from the launching intent's extras; pressing confirm with sid null or
     * empty shows a toast and sends nothing.
     */
    private String sid;
    private String phone;

    private Dialog dialog;
    /**
     * Stays 0 when there are no extras, which the watcher and onClick treat like any non-18 mode
     * that needs both fields.
     */
    private int requestCode = 0;
    /**
     * Set to false once the first request succeeds, so onFinish leaves the dialog up while
     * update_weke() runs; while it is true, onFinish dismisses it.
     */
    private boolean dismissDialogOnFinish = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        // Default name; init() replaces it when requestCode is 49 or 18.
        activityName = "修改密码";
        // Must run before init(), which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ivTitleRight.setVisibility(View.INVISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        // One watcher serves both fields and rereads both on every change, so typing in either one
        // updates the confirm button.
        newPassword.addTextChangedListener(watcher);
        newPasswordAgain.addTextChangedListener(watcher);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which leaves the default mode.
            requestCode = bundle.getInt("requestCode");
            // Mode 49 shows the confirm row and mode 18 hides it; any other value keeps the
            // layout's own visibility.
            if (requestCode == 49) {
                activityName = "重设登录密码";
                llAgain.setVisibility(View.VISIBLE);
                tvTitleMiddle.setText("重设登录密码");
            } else if (requestCode == 18) {
                activityName = "找回密码";
                tvTitleMiddle.setText("找回密码");
                llAgain.setVisibility(View.GONE);
            }
            sid = bundle.getString("sid");
            phone = bundle.getString("phone");
        }
    }

    /**
     * Turns the confirm button on only when the trimmed input is long enough: in mode 18 the first
     * field needs at least 6 characters, otherwise both do. For example, "abc123" with an empty
     * confirm field enables it in mode 18 but not in mode 49. Only length is checked here; content
     * and matching are checked on click.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = newPassword.getText().toString().trim();
            String againPw = newPasswordAgain.getText().toString().trim();
            if (requestCode == 18) {
                if (password.length() >= 6) {
                    tvNewSure.setClickable(true);
                    tvNewSure.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                } else {
                    tvNewSure.setClickable(false);
                    tvNewSure.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                }
            } else {
                if (password.length() >= 6 && againPw.length() >= 6) {
                    tvNewSure.setClickable(true);
                    tvNewSure.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                } else {
                    tvNewSure.setClickable(false);
                    tvNewSure.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                }
            }
        }
    };

    /**
     * One handler for four views, all registered through the binding: the eye icons toggle masking
     * and the confirm button validates and submits.
     */
    @OnClick({R.id.iv_title_left, R.id.iv_new_pw, R.id.tv_new_sure, R.id.iv_new_pw2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_new_pw:
                // Compares against the exact masked input type, so any other type, including a
                // differing initial one, becomes masked on the first tap; eye1 marks visible text
                // and eye2 marks masked text.
                if (newPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivNewPw.setBackgroundResource(R.mipmap.eye1);
                } else {
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivNewPw.setBackgroundResource(R.mipmap.eye2);
                }
                break;
            case R.id.iv_new_pw2:
                if (newPasswordAgain.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    newPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivNewPw2.setBackgroundResource(R.mipmap.eye1);
                } else {
                    newPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivNewPw2.setBackgroundResource(R.mipmap.eye2);
                }
                break;
            case R.id.tv_new_sure:
                String password = newPassword.getText().toString().trim();
                String pwAgain = newPasswordAgain.getText().toString().trim();
                // Checked first, so no mode sends a request without the sid from the extras.
                if (sid == null || "".equals(sid)) {
                    ToastUtils.showShortToast(this, "验证码输入有误");
                    return;
                }
                if (requestCode == 18) {
                    // Content rules are left to Utils.isPassWord; a failure only shows a toast.
                    if (Utils.isPassWord(password)) {
                        update(password);
                    } else {
                        ToastUtils.showShortToast(this, "您输入的密码有误,密码由6-16位字母、数字组成");
                    }
                } else {
                    // Both values are trimmed, so "abc123 " and "abc123" count as equal.
                    if (!password.equals(pwAgain)) {
                        ToastUtils.showShortToast(this, "您两次输入的密码不一样");
                        return;
                    }
                    if (Utils.isPassWord(password)) {
                        update(password);
                    } else {
                        ToastUtils.showShortToast(this, "您输入的密码有误,密码由6-16位字母、数字组成");
                    }
                }
                break;
        }
    }

    /**
     * Shows the dialog, then sends the phone, the MD5 of the password and the sid. A response with
     * code 1 saves name, id, ID number, phone, head image and ryToken into a UserBean via
     * ShpUtils, along with the returned sid and password. Any other code dismisses the dialog and
     * shows the server message.
     */
    private void update(String passWord) {
        showDialog();
        // Reset on each call, because an earlier successful call leaves it false.
        dismissDialogOnFinish = true;
        ((LoginManager) RequestManager.getLoginManager(this).setToast(true)).updatePw(phone, MD5.md5(passWord), sid, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing key in data throws JSONException, which dismisses the dialog; values
                // already stored before that key stay stored.
                try {
                    if (response.getInt("code") == 1) {
                        JSONObject data = response.getJSONObject("data");
                        UserBean userBean = new UserBean();
                        userBean.setName(data.getString("name"));
                        userBean.setId(data.getString("id"));
                        userBean.setIdNum(data.getString("idNumber"));
                        userBean.setMobilephone(data.getString("mobilephone"));
                        userBean.setHead(data.getString("images"));
                        userBean.setRyToken(data.getString("ryToken"));
                        ShpUtils.setUserInfor(NewPassWordActivity.this, userBean);
                        String sid = data.getString("sid");
                        ShpUtils.saveSid(NewPassWordActivity.this, sid);
                        String password = data.getString("password");
                        ShpUtils.setPassword(NewPassWordActivity.this, password);
                        // Only modes 18 and 49 go on to update_weke().
                        if (requestCode == 18) {
                            update_weke();
                        } else if (requestCode == 49) {

                            update_weke();

                        }
                        dismissDialogOnFinish = false;
                    } else {
                        if (dialog != null)
                            dialog.dismiss();
                        String msg = response.getString("message");
                        ToastUtils.showShortToast(NewPassWordActivity.this, msg);
                    }
                } catch (JSONException e) {
                    if (dialog != null)
                        dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onFinish() {
                if (dismissDialogOnFinish) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            }
        });
    }

    /**
     * 微客 修改密码
     */
    private void update_weke() {
        // Sends the trimmed field text as the new password, with the phone and a sec value: the
        // upper-case MD5 of "tyhj", the phone and a fixed key string.
        String passwd = newPassword.getText().toString().trim();
        ChangePasswd changePasswd = new ChangePasswd();
        changePasswd.phone = phone;
        changePasswd.newPassword = passwd;
        changePasswd.sec = MD5.md5("tyhj" + phone + "YOUR_SECRET_KEY".replaceAll("f", "c")).toUpperCase();
        xin.vico.car.utils.http.LoginManager loginManager = new xin.vico.car.utils.http.LoginManager();
        loginManager.changePasswd(this, changePasswd, new HttpManagerListener() {
            @Override
            public void onPostSuccess(String str, Object o) {
                // Encrypts the field text with Crypto.PASSWORD_KEY before storing it under
                // USER_PASSWORD, and stores the phone under USER_PHONE.
                PreferencesUtils.putString(NewPassWordActivity.this, "USER_PASSWORD",
                        Crypto.encryptAES(newPassword.getText().toString(), Crypto.PASSWORD_KEY));
                PreferencesUtils.putString(NewPassWordActivity.this, "USER_PHONE", phone);
                ToastUtils.showShortToast(NewPassWordActivity.this, "修改密码成功");
                // Mode 18 also opens HomeActivity; every mode returns RESULT_OK to the caller and
                // finishes.
                if (requestCode == 18) {
                    startActivity(new Intent(NewPassWordActivity.this, HomeActivity.class));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                if (dialog != null)
                    dialog.dismiss();

            }

            @Override
            public void onPostFailure(int i, String s) {
                if (dialog != null)
                    dialog.dismiss();
                ToastUtils.showShortToast(NewPassWordActivity.this, s);
            }

            @Override
            public void onError() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onCancelled() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onStarted() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onLoading() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

    }

    /**
     * Cancels any dialog still held before making a new one, so a repeated submit does not leave
     * an older dialog open and the field always refers to the latest.
     */
    private Dialog showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
        return dialog;
    }
}
