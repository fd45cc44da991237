package com.evdeno.tyhj.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.Home.MyMessageActivity;
import com.evdeno.tyhj.Activity.Modify.MostActivity;
import com.evdeno.tyhj.Activity.Modify.RongBaseActivity;
import com.evdeno.tyhj.Adapter.CourtiersHomeAdapter;
import com.evdeno.tyhj.Bean.CountBean;
import com.evdeno.tyhj.Fragment.InsurFragment;
import com.evdeno.tyhj.Fragment.InsuranceFragment;
import com.evdeno.tyhj.Fragment.LoanFragment;
import com.evdeno.tyhj.Fragment.NewHomeFragment;
import com.evdeno.tyhj.Fragment.SafetyFragment;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.CustomViewPager;
import com.evdeno.tyhj.XCApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 主页: 首页 / 安全 / 保险 / 贷款 四个标签页, 标题栏有设置、消息和在线客服
 */
public class HomeActivity extends RongBaseActivity {

    @BindView(R.id.home_viewPager)
    CustomViewPager homeViewPager;
    @BindView(R.id.my_home_car)
    ImageView myHomeCar;
    @BindView(R.id.my_home_help)
    TextView myHomeHelp;
    @BindView(R.id.home_relative_on)
    RelativeLayout homeRelativeOn; //首页
    @BindView(R.id.my_home_joumey)
    ImageView myHomeJoumey;
    @BindView(R.id.my_home_safe)
    TextView myHomeSafe;
    @BindView(R.id.home_relative_tw)
    RelativeLayout homeRelativeTw; //安全
    @BindView(R.id.my_home_rules)
    ImageView myHomeRules;
    @BindView(R.id.my_home_body)
    TextView myHomeBody;
    @BindView(R.id.home_relative_th)
    RelativeLayout homeRelativeTh; //保险
    @BindView(R.id.my_home_dai)
    ImageView myHomeDai;
    @BindView(R.id.my_home_text_dai)
    TextView myHomeTextDai;
    @BindView(R.id.home_relative_more)
    RelativeLayout homeRelativeMore; //贷款
    @BindView(R.id.set_layout_left)
    RelativeLayout setLayoutLeft;
    @BindView(R.id.home_image_red)
    ImageView homeImageRed;
    @BindView(R.id.set_layout_right)
    RelativeLayout setLayoutRight;
    @BindView(R.id.home_title)
    RelativeLayout homeTitle;
    @BindView(R.id.home_image_people)
    ImageView homeImagePeople;
    @BindView(R.id.home_image_rong)
    ImageView homeImageRong;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.home_image_news_rong)
    ImageView homeImageNewsRong;
    @BindView(R.id.home_image_news_red)
    ImageView homeImageNewsRed;
    @BindView(R.id.set_layout_news)
    RelativeLayout setLayoutNews;
    @BindView(R.id.my_home_number)
    TextView myHomeNumber;

    // 标签页的名字, 下标与页面一致
    private static final String[] TITLES = {"首页", "安全", "保险", "贷款"};
    private NewHomeFragment newHomeFragment;
    private ArrayList<Fragment> list = new ArrayList<>();
    private ImageView[] tabImages;
    private TextView[] tabTexts;

    // 绑定设备后更新首页的行驶数据 (CarNumBoundActivity 发出)
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (newHomeFragment.getView() != null) {
                newHomeFragment.setMileage(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        activityName = "主页";
        registerReceiver(receiver, new IntentFilter("NEWHOMEFRAGMENT"));
        setUpView();
        selectTab(getIntent());
        // 通知点击要去的页面 (MainActivity 记下), 只打开一次
        if (XCApplication.toPageActivity != null) {
            startActivity(XCApplication.toPageActivity);
            XCApplication.toPageActivity = null;
        }
    }

    private void setUpView() {
        newHomeFragment = new NewHomeFragment();
        list.add(newHomeFragment); //首页
        list.add(new SafetyFragment()); //安全
        list.add(new InsuranceFragment()); //保险
        list.add(new LoanFragment()); //贷款
        homeViewPager.setAdapter(new CourtiersHomeAdapter(getSupportFragmentManager(), list));
        homeViewPager.setOffscreenPageLimit(3);
        tabImages = new ImageView[]{myHomeCar, myHomeJoumey, myHomeRules, myHomeDai};
        tabTexts = new TextView[]{myHomeHelp, myHomeSafe, myHomeBody, myHomeTextDai};
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    // 保险订单页的"去投保"带 requestCode 0x30 进来时打开保险页, 否则首页
    private void selectTab(Intent intent) {
        setPage(intent.getIntExtra("requestCode", 0) == InsurFragment.RequestCode ? 2 : 0);
    }

    private void setPage(int page) {
        homeViewPager.setCurrentItem(page, false);
        for (int i = 0; i < tabImages.length; i++) {
            tabImages[i].setImageResource(i == page ? R.mipmap.select : R.mipmap.unselect);
            tabTexts[i].setTextColor(getResources().getColor(i == page ? R.color.login_button_color : R.color.gray_text_main));
        }
        mainTitle.setText(TITLES[page]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessage();
        getMessage();
    }

    // 查询未读消息数量
    private void getMessage() {
        new LoginManager(this).getAllRead(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        ShpUtils.saveMessage(HomeActivity.this, response.getInt("data"));
                        showMessage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showMessage() {
        int size = ShpUtils.getMessage(this);
        if (size > 0) {
            myHomeNumber.setText(size + "");
            myHomeNumber.setVisibility(View.VISIBLE);
            homeImageNewsRed.setVisibility(View.VISIBLE);
        } else {
            myHomeNumber.setVisibility(View.GONE);
            homeImageNewsRed.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.home_relative_on, R.id.home_relative_tw, R.id.home_relative_th, R.id.home_relative_more,
            R.id.set_layout_left, R.id.set_layout_right, R.id.set_layout_news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_relative_on:
                setPage(0);
                break;
            case R.id.home_relative_tw:
                setPage(1);
                break;
            case R.id.home_relative_th:
                setPage(2);
                break;
            case R.id.home_relative_more:
                setPage(3);
                break;
            case R.id.set_layout_left: //设置
                startActivity(new Intent(this, MostActivity.class));
                break;
            case R.id.set_layout_news: //我的消息
                Intent intent = new Intent(this, MyMessageActivity.class);
                intent.putExtra("size", ShpUtils.getMessage(this));
                startActivity(intent);
                break;
            case R.id.set_layout_right: //在线客服
                connect();
                break;
        }
    }

    //根据数量显示或隐藏客服红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CountBean event) {
        if (event.getCount() != 0) {
            homeImageRed.setVisibility(View.VISIBLE);
        } else {
            homeImageRed.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }
}
