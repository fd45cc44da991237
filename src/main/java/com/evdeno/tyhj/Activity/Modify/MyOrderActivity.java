/*
 * Shows orders on two pages inside a CustomViewPager: HardFragment at index 0 and InsurFragment at
 * index 1. setUpView fills the fragment list and hands it, with the support fragment manager, to
 * CourtiersHomeAdapter. Tapping a tab header jumps to its page without animation and swaps which
 * header text gets the highlight color and which underline is visible. Tapping the back layout
 * finishes the activity.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Adapter.CourtiersHomeAdapter;
import com.evdeno.tyhj.Fragment.HardFragment;
import com.evdeno.tyhj.Fragment.InsurFragment;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.CustomViewPager;

import java.util.ArrayList;

//我的订单
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.set_layout_tw)
    RelativeLayout setLayoutTw;
    @BindView(R.id.order_text_hard)
    TextView orderTextHard;
    @BindView(R.id.order_relative_hard)
    RelativeLayout orderRelativeHard;
    @BindView(R.id.order_text_insur)
    TextView orderTextInsur;
    @BindView(R.id.order_relative_insur)
    RelativeLayout orderRelativeInsur;
    @BindView(R.id.order_viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.order_text_hard_line)
    TextView orderTextHardLine;
    @BindView(R.id.order_text_insur_line)
    TextView orderTextInsurLine;
    private CourtiersHomeAdapter adapter;
    /**
     * The order of entries here fixes the page indices that onClick passes to setCurrentItem.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_order_z );
        ButterKnife.bind( this );
        activityName = "我的订单";
        setUpView();
    }

    private void setUpView() {
        list.add( new HardFragment() ); //硬件订单
        list.add( new InsurFragment() ); //安心保
        adapter = new CourtiersHomeAdapter( getSupportFragmentManager(), list );
        viewPager.setAdapter( adapter );
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs rebuilds
        // neither one.
        viewPager.setOffscreenPageLimit( 2 ); //缓存数量
    }

    @OnClick({R.id.set_layout_on, R.id.order_relative_hard, R.id.order_relative_insur})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.order_relative_hard:
                // Passing false skips the scroll animation. The highlight and underline change
                // only in these two cases, since this class registers no page-change listener.
                viewPager.setCurrentItem( 0, false );
                orderTextHard.setTextColor( getResources().getColor( R.color.login_button_color ) );
                orderTextInsur.setTextColor( getResources().getColor( R.color.gray_text_main ) );
                orderTextHardLine.setVisibility( View.VISIBLE );
                orderTextInsurLine.setVisibility( View.GONE );
                break;
            case R.id.order_relative_insur:
                viewPager.setCurrentItem( 1, false );
                orderTextHard.setTextColor( getResources().getColor( R.color.gray_text_main ) );
                orderTextInsur.setTextColor( getResources().getColor( R.color.login_button_color ) );
                orderTextHardLine.setVisibility( View.GONE );
                orderTextInsurLine.setVisibility( View.VISIBLE );
                break;
        }
    }
}
