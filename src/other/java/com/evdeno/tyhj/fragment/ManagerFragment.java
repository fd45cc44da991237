/*
 * Shows three child fragments in a ViewPager and keeps a tab strip and title row in step with the
 * selected page. A page can be chosen by tapping one of three tab containers, by swiping, or by a
 * string passed to the static observer's onNext. initData and onHiddenChanged each install a new
 * anonymous i there with the same handling. Every actual page change reaches
 * TabPageChangeListener, which shows one tab view, whitens the matching title and sets the top bar
 * background.
 */
package com.evdeno.tyhj.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.i;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.ManagePagerAdapter;
import com.evdeno.tyhj.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ManagerFragment extends BaseFragment {


    @BindView(R.id.manage_pager)
    ViewPager viewPager;

    @BindView(R.id.manage_pager_tab_1)
    View tab1;
    @BindView(R.id.manage_pager_tab_2)
    View tab2;
    @BindView(R.id.manage_pager_tab_3)
    View tab3;
    @BindView(R.id.manage_top_title_left)
    TextView title_left;
    @BindView(R.id.manage_pager_tab_center)
    TextView title_center;
    @BindView(R.id.manage_pager_tab_tight)
    TextView title_right;
    @BindView(R.id.manage_tab_layout)
    LinearLayout manage_top;

    private ManagePagerAdapter pagerAdapter;

    /**
     * The order used in initViews fixes the page indexes: 0 is CarInsuranceFragment, 1 is
     * CarFinanceFragment and 2 is TboxFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        // onNext sends each string to handleTabSwitch; onCompleted and onError are empty.
        observer = new i<String>() {
            // "4" tints the top bar on the borrow page; any other value selects that page
            public void handleTabSwitch(String s) {
                // A null string throws NullPointerException here.
                if (s.equals("4")) {
                    // On pages 0 and 2 a "4" changes nothing.
                    if (viewPager.getCurrentItem() == 1) {
                        manage_top.setBackgroundColor(getResources().getColor(R.color.manage_top_test));
                    }
                } else {
                    // Integer.valueOf throws NumberFormatException for non-numeric text. The pager
                    // clamps numeric values, so "2" and "9" both open page 2 and "-1" opens page
                    // 0.
                    viewPager.setCurrentItem(Integer.valueOf(s));
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                handleTabSwitch(s);
            }
        };
    }


    @Override
    protected void initViews(View v) {
        fragments.add(new CarInsuranceFragment());
        fragments.add(new CarFinanceFragment());
        fragments.add(new TboxFragment());
        pagerAdapter = new ManagePagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // The listener is set before page 1 is selected so its page-1 styling runs for the first
        // page; the next line then clears the top bar background whatever borrowDto holds.
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        viewPager.setCurrentItem(1);
        manage_top.setBackgroundResource(0);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager;
    }

    /**
     * Taps map to the same indexes as the fragments list. Restyling happens in
     * TabPageChangeListener, and tapping the tab of the page already showing triggers no
     * selection.
     */
    @OnClick({R.id.ll_tab_insurance, R.id.ll_tab_borrow, R.id.ll_tab_box})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_insurance:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_tab_borrow:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_tab_box:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every hide and show, and replaces the static observer with a new one that
        // handles strings the same way as the one from initData.
        observer = new i<String>() {
            // "4" tints the top bar on the borrow page; any other value selects that page
            public void handleTabSwitch(String s) {
                if (s.equals("4")) {
                    if (viewPager.getCurrentItem() == 1) {
                        manage_top.setBackgroundColor(getResources().getColor(R.color.manage_top_test));
                    }
                } else {
                    viewPager.setCurrentItem(Integer.valueOf(s));
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
               handleTabSwitch(s);
            }
        };

    }


    /**
     * An inner, non-static class, so it reads the fragment's bound views and resources directly;
     * only onPageSelected does work.
     */
    class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {// 状态改变
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {// 正在滑动
        }

        @Override
        public void onPageSelected(int arg0) {// 某个页面被选中
            // Each branch makes exactly one tab view visible, colors the selected page's title
            // white and colors the other two manage_top_right.
            if (arg0 == 0) {
                tab1.setVisibility(View.VISIBLE);
                tab2.setVisibility(View.GONE);
                tab3.setVisibility(View.GONE);
                manage_top.setBackgroundResource(0);
                title_left.setTextColor(getResources().getColor(R.color.white));
                title_center.setTextColor(getResources().getColor(R.color.manage_top_right));
                title_right.setTextColor(getResources().getColor(R.color.manage_top_right));
            } else if (arg0 == 1) {
                tab1.setVisibility(View.GONE);
                tab2.setVisibility(View.VISIBLE);
                tab3.setVisibility(View.GONE);
                // The borrow page clears the top bar background when MyApplication.borrowDto is
                // set, and tints it manage_top_test when it is null.
                if(MyApplication.borrowDto!= null){
                    manage_top.setBackgroundResource(0);
                }else{
                    manage_top.setBackgroundColor(getResources().getColor(R.color.manage_top_test));
                }
                title_left.setTextColor(getResources().getColor(R.color.manage_top_right));
                title_center.setTextColor(getResources().getColor(R.color.white));
                title_right.setTextColor(getResources().getColor(R.color.manage_top_right));
            } else if (arg0 == 2) {
                tab1.setVisibility(View.GONE);
                tab2.setVisibility(View.GONE);
                tab3.setVisibility(View.VISIBLE);
                manage_top.setBackgroundResource(0);
                title_left.setTextColor(getResources().getColor(R.color.manage_top_right));
                title_center.setTextColor(getResources().getColor(R.color.manage_top_right));
                title_right.setTextColor(getResources().getColor(R.color.white));
            }
        }

    }

    /**
     * Static, so one reference is shared by every ManagerFragment and holds whichever observer
     * initData or onHiddenChanged created last.
     */
    public static i<String> observer;

    @Override
    public void onResume() {
        super.onResume();
    }
}
