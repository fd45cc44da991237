/*
 * Shows the registration-success screen; clicking its one bound text view opens HomeActivity and
 * finishes this activity, so Back does not return here.
 */
package com.evdeno.tyhj.Activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.R;

public class RegistSuccessActivity extends BaseActivity {

    @BindView(R.id.setpass_view_login)
    TextView setpassViewLogin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        activityName = "注册成功页面";
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.setpass_view_login)
    public void onClick() {
        startActivity(new Intent(RegistSuccessActivity.this, HomeActivity.class));
        finish();
    }

}
