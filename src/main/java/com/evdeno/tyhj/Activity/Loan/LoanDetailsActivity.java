package com.evdeno.tyhj.Activity.Loan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.activity.loan.LoanInfoFragment;
import xin.vico.car.ui.activity.loan.LoanRecordsFragment;
import xin.vico.car.ui.base.BaseActivity;

/**
 * 借款详情: a two-page pager, borrow info then the repayment plan. The plan page pays through the
 * panel pop_layout of this screen. Callers pass the borrow state as extra "borrowStatus", which
 * LoanRecordsFragment reads from this activity's intent.
 */
public class LoanDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ImageView iv_selected, iv_unselected;
    private LinearLayout pop_layout;
    // The plan page loads in setUserVisibleHint, which needs its view, so it must not be page 0.
    private Fragment[] pages;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_loan_details;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_loan_details);
        iv_selected = (ImageView) findViewById(R.id.iv1);
        iv_unselected = (ImageView) findViewById(R.id.iv2);
        pop_layout = (LinearLayout) findViewById(R.id.pop_layout);
    }

    @Override
    protected void initListener() {
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        pages = new Fragment[]{new LoanInfoFragment(), new LoanRecordsFragment().setPop_layout(pop_layout)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    @Override
    protected String getTitleString() {
        return "借款详情";
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            iv_selected.setImageResource(R.drawable.ic_page_current);
            iv_unselected.setImageResource(R.drawable.ic_page_other);
        } else {
            iv_unselected.setImageResource(R.drawable.ic_page_current);
            iv_selected.setImageResource(R.drawable.ic_page_other);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
