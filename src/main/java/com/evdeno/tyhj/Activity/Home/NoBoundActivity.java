/*
 * Screen with three clickable views wired by ButterKnife. One closes the screen. One opens
 * CaptureActivity with a request code in its extras and then closes this screen. One opens
 * BuyBoxActivity and leaves this screen on the back stack.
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

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.More.CaptureActivity;
import com.evdeno.tyhj.R;

public class NoBoundActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.no_bound_look)
    TextView noBoundLook;
    @BindView(R.id.no_bound_only)
    TextView noBoundOnly;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nobound_z);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout and stay null until then.
        ButterKnife.bind(this);
        activityName = "天易护驾";
    }

    @OnClick({R.id.set_layout_on, R.id.no_bound_only,R.id.no_bound_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.no_bound_only://绑定天易盒子
                Intent intent=new Intent(NoBoundActivity.this,CaptureActivity.class);
                Bundle bundle=new Bundle();
                // The code 117 travels as an ordinary extra rather than through
                // startActivityForResult, so CaptureActivity must read it from the bundle, and no
                // result comes back here.
                bundle.putInt("requestCode",117);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing after the start means Back from the capture screen skips this screen.
                finish();
                break;
            case R.id.no_bound_look://马上查看
                // There is no finish here, so Back from BuyBoxActivity returns to this screen.
                startActivity(new Intent(NoBoundActivity.this,BuyBoxActivity.class));
                break;
        }
    }

}
