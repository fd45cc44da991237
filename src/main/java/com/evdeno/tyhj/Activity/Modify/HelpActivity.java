/*
 * Help screen with a back area, a right-hand area that calls the inherited connect(), and an image
 * that opens MapActivity with the extra way set to "1". It registers with the default EventBus in
 * onCreate and unregisters in onDestroy. In between, each CountBean event shows or hides the
 * red-dot image on the main thread.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Bean.CountBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpActivity extends RongBaseActivity {

    @BindView(R.id.set_layout_left)
    RelativeLayout setLayoutLeft;
    @BindView(R.id.set_layout_right)
    RelativeLayout setLayoutRight;
    @BindView(R.id.main_image_red)
    ImageView mainImageRed;
    @BindView(R.id.help_image_time)
    ImageView helpImageTime;
    @BindView(R.id.help_text)
    TextView helpText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before binding works because a MAIN-mode subscriber runs on the main thread.
        // That thread is busy in onCreate until bind has finished.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_help_z);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        activityName="一键求助";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.set_layout_left,R.id.set_layout_right, R.id.help_image_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_left:
                finish();
                break;
            case R.id.set_layout_right:
                connect();
                break;
            case R.id.help_image_time:
                // MapActivity receives the extra "way" set to "1".
                Intent intent=new Intent( this, MapActivity.class);
                intent.putExtra("way","1");
                startActivity(intent);
                break;
        }
    }

    //根据数量显示或隐藏红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CountBean event) {
        int i = event.getCount();
        LogUtils.error("-------help------onDataSynEvent---------i------->" + i);
        if (i != 0) {
            mainImageRed.setVisibility(View.VISIBLE);
        } else {
            mainImageRed.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from holding this activity and from calling into its views
        // after destroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
