/*
 * Lets the user bind an email address to the account. It prefills the address from
 * MyApplication.userInfo, then checks the input when the code button or the title bar's right text
 * is tapped. The code request sends only the address, while the bind request sends the address and
 * the code, both as Gson JSON encrypted with CryptoUtils. A successful bind writes the address
 * back into userInfo, marks it verified and closes the screen. Each request shows progressDialog
 * through an action and dismisses it in onNext or onError.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.reqDto.Email;
import com.evdeno.tyhj.utils.StringUtils;
import com.evdeno.tyhj.utils.ToastUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.google.gson.Gson;

/**
 * 邮箱绑定
 */
public class EmailBindActivity extends BaseActivity {

    /**
     * These views are assigned by EmailBindActivity_ViewBinding from the layout returned by
     * getLayoutId, and are set to null again on unbind.
     */
    @BindView(R.id.title_tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_get_code)
    TextView mTvGetCode;
    @BindView(R.id.title_tv_right)
    TextView mTvRight;
    @BindView(R.id.et_email)
    EditText mEdEmail;
    @BindView(R.id.et_code)
    EditText mEdCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_bind;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("邮箱绑定");
        // Turns the title bar's right text into the bind button, which onClick routes to
        // bindEmail.
        mTvRight.setText("绑定");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.main_tab_pressed));
    }

    @Override
    protected void initData() {
        // Prefills only when an email is already stored, so an empty stored value leaves the field
        // as the layout defines it.
        if(!StringUtils.isEmpty(MyApplication.userInfo.email)){
            mEdEmail.setText(MyApplication.userInfo.email);
        }
    }

    @OnClick({R.id.btn_get_code, R.id.title_iv_back, R.id.title_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.btn_get_code:
                // The blank check comes before the format check, so an empty field reports a
                // missing address instead of a format error. Trimming makes whitespace-only input
                // count as blank.
                if (StringUtils.isEmpty(mEdEmail.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入邮箱地址");
                    return;
                }
                if(!StringUtils.isValidEmail(mEdEmail)){
                    ToastUtils.show(this, "邮箱格式错误");
                    return;
                }
                requestVerifyCode();
                break;
            case R.id.title_tv_right:
                // Repeats both email checks from the code button and then requires a non-blank
                // code. Validation stops at the first failure with a single toast.
                if (StringUtils.isEmpty(mEdEmail.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入邮箱地址");
                    return;
                }if(!StringUtils.isValidEmail(mEdEmail)){
                    ToastUtils.show(this, "邮箱格式错误");
                    return;
                }
                if (StringUtils.isEmpty(mEdCode.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                bindEmail();
                break;
        }
    }

    //获取验证码
    private void requestVerifyCode() {
        // Only the address is set for this request, and verifyCode is left unset on the entity.
        Email entity = new Email();
        entity.email = mEdEmail.getText().toString().trim();
        Gson gson = new Gson();
        // The single argument is the Email entity serialized by Gson and encrypted with
        // CryptoUtils. The action's call() shows progressDialog.
        ApiClient.getInstance().sendVerifyCode(CryptoUtils.encrypt(gson.toJson(entity), "REPLACE_WITH_KEY")).b(b.g.a_2.a()).a(new b.c.a_2() {
            @Override
            public void call() {
                EmailBindActivity.this.progressDialog.show();
            }
        }).b(b.a.b.a_2.a()).a(b.a.b.a_2.a()).b(new ApiSubscriber<String>(this) {
            @Override
            public void onNext(String value) {
                // Dismisses only if the dialog exists, is showing and the activity is not
                // finishing, so a late reply does not touch a closing window.
                if (EmailBindActivity.this.progressDialog != null && EmailBindActivity.this.progressDialog.isShowing() && !EmailBindActivity.this.isFinishing()) {
                    EmailBindActivity.this.progressDialog.dismiss();
                }
                // Shows the server's reply string and keeps the user on this screen to type the
                // code.
                ToastUtils2.show(EmailBindActivity.this, value);
            }

            @Override
            public void onError(Throwable e) {
                // Only dismisses the dialog, and no message of its own is shown here.
                if (EmailBindActivity.this.progressDialog != null && EmailBindActivity.this.progressDialog.isShowing() && !EmailBindActivity.this.isFinishing()) {
                    EmailBindActivity.this.progressDialog.dismiss();
                }
            }
        });
    }

    //绑定邮箱
    private void bindEmail() {
        Email entity = new Email();
        entity.email = mEdEmail.getText().toString().trim();
        // onClick has already checked that both trimmed values are non-blank and that the email is
        // well formed.
        entity.verifyCode = mEdCode.getText().toString().trim();
        Gson gson = new Gson();
        ApiClient.getInstance().submitBindEmail(CryptoUtils.encrypt(gson.toJson(entity), "REPLACE_WITH_KEY")).b(b.g.a_2.a()).a(new b.c.a_2() {
            @Override
            public void call() {
                EmailBindActivity.this.progressDialog.show();
            }
        }).b(b.a.b.a_2.a()).a(b.a.b.a_2.a()).b(new ApiSubscriber<String>(this) {
            @Override
            public void onNext(String value) {
                if (EmailBindActivity.this.progressDialog != null && EmailBindActivity.this.progressDialog.isShowing() && !EmailBindActivity.this.isFinishing()) {
                    EmailBindActivity.this.progressDialog.dismiss();
                }
                ToastUtils.show(EmailBindActivity.this, value);
                // Reads the field again instead of the sent entity, so the shared user info
                // matches the bound address before the screen closes.
                MyApplication.userInfo.email = mEdEmail.getText().toString().trim();
                MyApplication.userInfo.emailVerified=true;
                finish();
            }

            @Override
            public void onError(Throwable e) {
                if (EmailBindActivity.this.progressDialog != null && EmailBindActivity.this.progressDialog.isShowing() && !EmailBindActivity.this.isFinishing()) {
                    EmailBindActivity.this.progressDialog.dismiss();
                }
            }
        });
    }
}
