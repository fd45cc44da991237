/*
 * Changes the login password. onClick validates the three fields in order and stops at the first
 * failure with a toast; requestEdit then sends the old and new passwords as encrypted JSON under
 * REQUEST_EDIT. On success, onPostSuccess blanks the saved password preference, sends an MD5 of
 * the new password through the login manager, and shows a dialog whose confirm button closes the
 * screen.
 */
package xin.vico.car.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.xutils.common.util.MD5;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.request.Password;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;

/**
 * 修改登陆密码
 */
public class SafeModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    private View iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private EditText et_old;
    private EditText et_new;
    private EditText et_again;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_safe_modify_password;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        et_old = (EditText) findViewById(R.id.et_old);
        et_new = (EditText) findViewById(R.id.et_new);
        et_again = (EditText) findViewById(R.id.et_again);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.safe_modify_password);
        tv_right.setText(R.string.edit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The checks run in this order: old, new, repeat, then match. The first one that
                // fails shows its toast and breaks out, so requestEdit is reached only when all of
                // them pass.
                if (Check.isEmpty(et_old)) {
                    MyToast.showToast(this, "请输入原始密码");
                    break;
                }
                if (Check.isEmpty(et_new)) {
                    MyToast.showToast(this, "请输入新密码");
                    break;
                }
                if (Check.isEmpty(et_again)) {
                    MyToast.showToast(this, "请重新输入新密码");
                    break;
                }
                // Both values are trimmed before comparing, so "abc " and "abc" count as the same
                // password; requestEdit sends the trimmed values too.
                if (!et_new.getText().toString().trim().equals(et_again.getText().toString().trim())) {
                    MyToast.showToast(this, "两次密码不一致");
                    break;
                }
                requestEdit();
                break;

            default:
                break;
        }
    }

    /**
     * Request id given to onRequest; onPostSuccess matches it to know that the change succeeded.
     */
    private final int REQUEST_EDIT = 0;

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_EDIT:
                // The saved password is blanked, so the stored copy no longer holds the old value.
                PreferencesUtils.putString(this, "USER_PASSWORD", "");
                // The login checks one password with both backends, so the car-owner side changes too.
                RequestManager.getLoginManager(this).updatePw(XCApplication.userAllInfo.phone,
                        MD5.md5(et_new.getText().toString().trim()), ShpUtils.getSid(this), new ResultCallback() {
                            // All three callbacks are empty, so the outcome of this second update
                            // is ignored and does not affect the dialog below.
                            @Override
                            public void onError(String errorMessage, boolean isNetworkAvailable) {
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onResponse(JSONObject jsonObject) {
                            }
                        });
                // The dialog has only a confirm button: ok finishes the activity and cancle does
                // nothing.
                CommonDialog cd = new CommonDialog(this, R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        finish();
                    }

                    @Override
                    public void cancle() {

                    }
                }, "修改成功，下次请使用新密码登录", "我知道了", null);
                cd.show();
                break;
        }
    }

    private void requestEdit() {
        // Builds the body from the trimmed field values. Gson serializes the Password object,
        // RRCrypto AES-encrypts it, and it is sent as the "json" field, with the reply parsed as
        // BaseDto<String>.
        Password password = new Password();
        password.newPassword = et_new.getText().toString().trim();
        password.oldPassword = et_old.getText().toString().trim();
        Gson gson = new Gson();
        String json = gson.toJson(password);

        RequestParams params = new RequestParams(UrlConstant.USER_CHANGEPASSWORD);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "REPLACE_WITH_KEY"));
        onRequest(REQUEST_EDIT, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());
    }
}
