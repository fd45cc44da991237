/*
 * Shows the mailing-address screen, whose only behaviour is setting its title and closing when the
 * back view is tapped.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView mTvTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("邮寄地址");
    }

    @Override
    protected void initData() {
    }

    /**
     * Only the back view is bound, so any click that reaches here closes the screen.
     */
    @OnClick(R.id.title_iv_back)
    public void onClick(View view) {
        finish();
    }
}
