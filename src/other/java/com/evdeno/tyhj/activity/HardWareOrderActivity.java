/*
 * Shows the hardware order screen with its title set; its only action is the back button, which
 * closes the screen.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;

public class HardWareOrderActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hard_ware_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("硬件订单");
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.title_iv_back)
    public void onClick(View view) {
        // Bound only to the back button, so any click here closes the screen.
        finish();
    }
}
