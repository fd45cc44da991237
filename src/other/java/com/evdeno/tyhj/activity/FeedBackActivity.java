/*
 * Feedback screen that only supplies its layout; initView and initData are empty, so nothing is
 * bound or loaded.
 */
package com.evdeno.tyhj.activity;

import com.evdeno.tyhj.R;

/**
 * 反馈
 */

public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
