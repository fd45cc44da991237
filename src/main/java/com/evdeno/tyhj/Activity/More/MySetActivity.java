/*
 * Shows the personal settings menu and routes each row tap: back closes the screen, the name row
 * opens NameActivity and the password row opens LockPatterActivity.
 */
package com.evdeno.tyhj.Activity.More;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.R;

public class MySetActivity extends BaseActivity {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.my_set_name)
    RelativeLayout mySetName;
    @BindView(R.id.my_set_password)
    RelativeLayout mySetPassword;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myset_z);
        activityName="个人设置页面";
        // Binding must follow setContentView so the annotated rows exist when they are looked up.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.set_layout_on, R.id.my_set_password, R.id.my_set_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.my_set_name:
                startActivity(new Intent(this,NameActivity.class));
                break;
            case R.id.my_set_password:
                // No extras are sent, so LockPatterActivity keeps reqCode 0 and a correct gesture
                // leads on to SetLockActivity.
                startActivity(new Intent(this,LockPatterActivity.class));
                break;
        }
    }
}
