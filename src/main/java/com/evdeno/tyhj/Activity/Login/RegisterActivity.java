/*
 * Collects a name and ID number for registration, together with the phone number passed in the
 * launching intent's "num" extra, and hands all three to SetLockActivity as a parceled UserBean.
 * Two text watchers keep the next-step button grey and unclickable until both fields hold text.
 * onClick checks the name and the ID length before starting the lock-setup screen, and the back
 * layout just finishes. ButterKnife binds the views in onCreate, and that must happen before
 * initDate attaches watchers to them.
 */
package com.evdeno.tyhj.Activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.set_layout_on) RelativeLayout setLayoutOn;
    @BindView(R.id.tv_register_save)TextView tvRegister;
    @BindView(R.id.setpass_edit_name)EditText setpassEditName;
    @BindView(R.id.setpass_edit_num)EditText setpassEditNum;
    @BindView(R.id.setpass_view_login)TextView setpassViewLogin;

    /**
     * Phone number read from the "num" extra and copied into the UserBean; getExtras() is
     * dereferenced directly, so the launching intent must carry extras.
     */
    public String number;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        activityName = "注册页面";
        // Binding must come before initDate, which dereferences the bound EditTexts and TextView.
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        number = getIntent().getExtras().getString("num");
        setpassEditNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The edited ID field is tested by its raw length while the name is trimmed, so a
                // name made only of spaces keeps the button grey.
                if (s.length() > 0&&setpassEditName.getText().toString().trim().length()>0) {
                    setpassViewLogin.setClickable(true);
                    setpassViewLogin.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                    setpassViewLogin.setTextColor(getResources().getColor(R.color.text_color));
                }else{
                    setpassViewLogin.setClickable(false);
                    setpassViewLogin.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                    setpassViewLogin.setTextColor(getResources().getColor(R.color.back_ground_w));
                }
            }
        });
        setpassEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the ID watcher, testing the raw name and the trimmed ID, so a
                // change in either field makes the button state follow both.
                if (s.length() > 0 && setpassEditNum.getText().toString().trim().length() > 0) {
                    setpassViewLogin.setClickable(true);
                    setpassViewLogin.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                    setpassViewLogin.setTextColor(getResources().getColor(R.color.text_color));
                }else{
                    setpassViewLogin.setClickable(false);
                    setpassViewLogin.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                    setpassViewLogin.setTextColor(getResources().getColor(R.color.back_ground_w));
                }
            }
        });
    }
    @OnClick({R.id.set_layout_on, R.id.setpass_view_login,R.id.tv_register_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.setpass_view_login:
                // psw holds the trimmed text of the ID field, which the length rule below checks.
                String psw = setpassEditNum.getText().toString().trim();
                // Checks run in this order: name present, name accepted by Utils.isName, then ID
                // length. The first failure shows its toast and stops.
                if(!setpassEditName.getText().toString().trim().equals("")){
                    if(Utils.isName(setpassEditName.getText().toString().trim())){
                        // Trimmed lengths from 15 through 18 inclusive pass, so 18 characters
                        // continues and 14 or 19 shows the ID error; the characters themselves are
                        // not checked.
                        if(psw.equals("")||psw.length()<15||psw.length()>18){
                            ToastUtils.showShortToast(this,"请输入正确的身份证号码！");
                        }else{
                            // The bean goes to SetLockActivity under the "user" key. No
                            // requestCode extra is sent, so SetLockActivity takes its default 0
                            // path after a confirmed pattern and opens AddLInkManActivity with
                            // this user.
                            UserBean user=new UserBean();
                            user.setName(setpassEditName.getText().toString().trim());
                            user.setIdNum(setpassEditNum.getText().toString().trim());
                            user.setMobilephone(number);
                            Intent intent=new Intent(RegisterActivity.this,SetLockActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putParcelable("user",user);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }else{
                        ToastUtils.showShortToast(this,"您输入的姓名有误,姓名不能含有特殊字符");
                    }
                }else{
                    ToastUtils.showShortToast(this,"请输入姓名！");
                }
                break;
            default:
                break;
        }
    }
}
