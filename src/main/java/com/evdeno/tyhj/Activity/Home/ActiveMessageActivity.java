/*
 * Shows a selected-activities page with only a back control: onCreate inflates the layout, binds
 * views, sets activityName and calls init, which is empty, and tapping set_layout_on finishes the
 * activity.
 */
package com.evdeno.tyhj.Activity.Home;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.R;

/**
 * 精选活动页面
 */
public class ActiveMessageActivity extends BaseActivity {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_z);
        ButterKnife.bind(this);
        activityName = "精选活动页面";
        init();
    }

    private void init() {
    }

    @OnClick(R.id.set_layout_on)
    public void onClick() {
        this.finish();
    }
}
