/*
 * Lets the user change their password. The matching view binding fills the title and three text
 * fields. The save button's listener, set in initData, checks the input in a fixed order: old
 * password, new password, repeat, then match. Only the first failed check is toasted. When all
 * checks pass, both passwords are serialised to JSON with Gson, encrypted with CryptoUtils and
 * sent through ApiClient. A progress dialog shows during the call and is closed on success or
 * error.
 */
package com.evdeno.tyhj.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.reqDto.ChangePasswd;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.google.gson.Gson;

public class ChangePasswdActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.et_old_passwd)
    EditText et_old_passwd;
    @BindView(R.id.et_new_passwd)
    EditText et_new_passwd;
    @BindView(R.id.et_new_passwd_1)
    EditText et_new_passwd_1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_passwd;
    }

    @Override
    protected void initView() {
        title.setText("修改密码");
    }

    @Override
    protected void initData() {
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed, so input made only of spaces counts as empty, and
                // leading or trailing spaces never reach the request.
                String oldPass = et_old_passwd.getText().toString().trim();
                String newPass = et_new_passwd.getText().toString().trim();
                String newPass_1 = et_new_passwd_1.getText().toString().trim();
                if (TextUtils.isEmpty(oldPass)) {
                    ToastUtils2.show(ChangePasswdActivity.this, "请输入旧密码");
                } else if (TextUtils.isEmpty(newPass)) {
                    ToastUtils2.show(ChangePasswdActivity.this, "请输入新密码");
                } else if (TextUtils.isEmpty(newPass_1)) {
                    ToastUtils2.show(ChangePasswdActivity.this, "请重复新密码");
                } else if (!newPass.equals(newPass_1)) {
                    ToastUtils2.show(ChangePasswdActivity.this, "两次输入的新密码不一致");
                } else {
                    ChangePasswd changePasswd = new ChangePasswd();
                    changePasswd.newPassword = newPass;
                    changePasswd.oldPassword = oldPass;
                    String data = new Gson().toJson(changePasswd);
                    ApiClient.getApi().changePassword(CryptoUtils.encrypt(data, "REPLACE_WITH_KEY"))
                            .b(b.g.a_2.a())
                            .a(new b.c.a_2() {
                                @Override
                                public void call() {
                                    progressDialog.show();
                                }
                            })
                            .b(b.a.b.a_2.a())
                            .a(b.a.b.a_2.a())
                            .b(new ApiSubscriber<String>(ChangePasswdActivity.this) {
                                @Override
                                public void a(String msg) {
                                    // The dialog is dismissed only while it is showing and the
                                    // activity is not finishing, so a window that is being torn
                                    // down is left alone.
                                    if (progressDialog != null && progressDialog.isShowing() && !ChangePasswdActivity.this.isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                    // On success the server's message is toasted and the screen
                                    // closes. The error branch below only closes the dialog and
                                    // leaves the screen open with the fields as typed.
                                    ToastUtils2.show(ChangePasswdActivity.this, msg);
                                    ChangePasswdActivity.this.finish();
                                }

                                @Override
                                public void a(Throwable e) {
                                    if (progressDialog != null && progressDialog.isShowing() && !ChangePasswdActivity.this.isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                }
            }
        });
    }
}
