/*
 * Shows the coupon screen from the activity_coupon layout, sets its title in initView, and closes
 * when the back icon is clicked; initData loads nothing.
 */
package com.evdeno.tyhj.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("优惠券");
    }

    @OnClick(R.id.title_iv_back)
    public void onClick() {
        finish();
    }
    @Override
    protected void initData() {

    }
}
