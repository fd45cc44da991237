/*
 * Shows a four-page swipeable intro that leads to LoginActivity. initView sets the login flag in
 * ShpUtils, fills the fragment list, builds one dot ImageView per page inside linear_start and
 * attaches VpAdapter, which serves pages straight from that list. initialized then adds the page
 * listener that moves the highlighted dot and reveals the start image only on the last page.
 * Tapping that image opens LoginActivity and finishes this screen, while onResume and onPause
 * report the page to MobclickAgent.
 */
package com.evdeno.tyhj.Activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Fragment.FirstFragment;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LeadActivity extends BaseActivity {
    @BindView(R.id.image_start)
    ImageView imageStart;
    @BindView(R.id.pager_start)
    ViewPager pagerStart;
    @BindView(R.id.linear_start)
    LinearLayout linearStart;
    private ImageView iv;
    private ImageView[] imageAll;
    /**
     * Shared by VpAdapter and the dot loop; its size sets both the page count and the dot count.
     */
    private List<Fragment> list = new ArrayList<>();
    private VpAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_z);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ShpUtils.setLogin(this, true);
        list.add(FirstFragment.newInstance(R.mipmap.guide_lead_one));
        list.add(FirstFragment.newInstance(R.mipmap.guide_lead_two));
        list.add(FirstFragment.newInstance(R.mipmap.guide_lead_three));
        list.add(FirstFragment.newInstance(R.mipmap.guide_lead_four));
        adapter = new VpAdapter(getSupportFragmentManager());
        // Clears any old dots before rebuilding them, so the row matches the list.
        linearStart.removeAllViews();
        // One slot per page, so onPageSelected can repaint each dot by index.
        imageAll = new ImageView[list.size()];

        for (int i = 0; i < list.size(); i++) {
            iv = new ImageView(this);
            // 设置小圆点大小
            iv.setLayoutParams(new LinearLayout.LayoutParams(35, 35));
            // 设置小圆点左右间距
            iv.setPadding(10, 0, 10, 0);
            // 将刚new好的小圆点图片加到数组指定的下标位置
            imageAll[i] = iv;
            if (i == 0) {
                // 显示数组中的图片 表示第一次默认展示的是数组里面的第一条数据
                imageAll[0].setImageResource(R.mipmap.point_yes);
            } else {
                imageAll[i].setImageResource(R.mipmap.point_no);
            }
            // 将imageview数组的小圆点加入到这个数组所在的布局中
            linearStart.addView(imageAll[i]);
        }
        pagerStart.setAdapter(adapter);
        initialized();
    }

    private void initialized() {
        pagerStart.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            // 界面滑动后的状态
            public void onPageSelected(int position) {
                for (int i = 0; i < imageAll.length; i++) {
                    // Lights the selected dot and greys every other one; position 2, for example,
                    // lights imageAll[2] and resets 0, 1 and 3.
                    imageAll[position % 4].setImageResource(R.mipmap.point_yes);
                    if (i != position % 4) {
                        imageAll[i].setImageResource(R.mipmap.point_no);
                    }
                }
                // Position 3 is the last of the four pages, the only one where the start image
                // fades in via ContentUtil.showAlpha.
                if (position == 3) {
                    imageStart.setAnimation(ContentUtil.showAlpha());
                    imageStart.setVisibility(View.VISIBLE);
                } else {
                    imageStart.setVisibility(View.GONE);
                }
            }

            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.image_start)
    public void onClick() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the fragments built in initView in list order, so the pager never creates pages
     * itself.
     */
    class VpAdapter extends FragmentPagerAdapter {


        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the tracked time covers only the span while this
        // screen is in front.
        MobclickAgent.onPageStart("引导页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导页");
    }

}
