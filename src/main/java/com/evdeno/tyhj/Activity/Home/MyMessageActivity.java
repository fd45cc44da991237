/*
 * Lists the user's message categories and opens each one. onStart reads a stored unread count on
 * every return to the screen and shows or hides the badge and summary text to match. The insurance
 * entry is opened for a result. When it returns RESULT_OK, this screen passes RESULT_OK on to its
 * own caller and closes. The Rong entry calls connect from the base class.
 */
package com.evdeno.tyhj.Activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.Modify.RongBaseActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;

public class MyMessageActivity extends RongBaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.message_number)
    TextView messageNumber;
    @BindView(R.id.message_insur_name)
    TextView messageInsurName;
    @BindView(R.id.message_relative_insur)
    RelativeLayout messageRelativeInsur;
    @BindView(R.id.message_active_name)
    TextView messageActiveName;
    @BindView(R.id.message_relative_active)
    RelativeLayout messageRelativeActive;
    @BindView(R.id.message_rong)
    TextView messageRong;

    /**
     * Read from the launching Intent's extras and logged. The badge in onStart uses the stored
     * count instead.
     */
    private int size;
    /**
     * Request code that tags the insurance message screen's result, so onActivityResult can tell
     * it apart.
     */
    public static final int RequestCode = 17;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_z);
        ButterKnife.bind(this);
        activityName = "我的消息";
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 0 when the extras lack "size", and stays 0 when there are no extras at
            // all.
            size = bundle.getInt("size", 0);
        }
        LogUtils.error("my------>size" + size);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on each onStart, so the badge reflects changes made while another screen was
        // in front. A count of 0 hides the badge.
        int size = ShpUtils.getMessage(this);
        if (size == 0) {
            messageNumber.setVisibility(View.GONE);
            messageInsurName.setText("暂无未读消息");
        } else {
            messageNumber.setVisibility(View.VISIBLE);
            messageNumber.setText(size + "");
            messageInsurName.setText("您查询的车险报价信息已出");
        }
    }

    @OnClick({R.id.set_layout_on, R.id.message_relative_insur, R.id.message_relative_active, R.id.message_rong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.message_relative_insur:
                Intent intent = new Intent(this, InsurMessageActivity.class);
                startActivityForResult(intent, RequestCode);
                break;
            case R.id.message_relative_active:
                startActivity(new Intent(this, ActiveMessageActivity.class));
                break;
            case R.id.message_rong:
                connect();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the insurance screen closes this one. Other results or request
        // codes leave it open.
        if (requestCode == RequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
