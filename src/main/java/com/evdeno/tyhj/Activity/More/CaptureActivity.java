package com.evdeno.tyhj.Activity.More;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Home.CarNumBoundActivity;
import com.evdeno.tyhj.R;

/**
 * 扫描盒子上的二维码, 得到设备号后进入车牌号绑定页面
 */
public class CaptureActivity extends BaseActivity {
    private static final int SCAN = 0x40;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.title)
    LinearLayout title;
    // 调用者传入的 requestCode (NewHomeFragment 32, NoBoundActivity 117), 原样交给绑定页面
    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        activityName = "扫描页面";
        ButterKnife.bind(this);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        if (savedInstanceState == null) {
            startScan();
        }
    }

    private void startScan() {
        startActivityForResult(new Intent(this, cn.hugo.android.scanner.CaptureActivity.class), SCAN);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                startScan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SCAN) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, CarNumBoundActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("code", data.getStringExtra("code"));
            bundle.putInt("requestCode", this.requestCode);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }
}
