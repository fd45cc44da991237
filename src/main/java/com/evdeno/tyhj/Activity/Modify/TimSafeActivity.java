/*
 * Lets the user pick a duration of up to 2 hours 55 minutes on two wheels and, when it is not
 * zero, opens MapActivity with it. The right header button opens customer-service chat and the
 * left one closes the screen. The RongIM connection comes from the parent's onCreate, and the
 * parent's unread-count events arrive through EventBus to toggle a red badge. The last created
 * instance is kept in a static field so setActivity can close it from elsewhere.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Bean.CountBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
定时保障
 */
public class TimSafeActivity extends RongBaseActivity {
    @BindView(R.id.safe_text_begin)
    TextView safeTextBegin;
    @BindView(R.id.wheel_view_on)
    WheelView wheelViewOn;
    @BindView(R.id.wheel_view_tw)
    WheelView wheelViewTw;
    @BindView(R.id.safe_image_red)
    ImageView safeImageRed;
    @BindView(R.id.set_layout_left)
    RelativeLayout setLayoutLeft;
    @BindView(R.id.set_layout_right)
    RelativeLayout setLayoutRight;
    private int hour;
    private int minutes;
    /**
     * Last instance created; setActivity finishes it.
     */
    private static TimSafeActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_safe_z);
        EventBus.getDefault().register(this);
        activityName = "定时保障";
        // Binding has to come after setContentView so the bound views exist.
        ButterKnife.bind(this);
        // This is this class's own private initDate; the parent's private initDate, which connects
        // to RongIM, already ran inside super.onCreate.
        initDate();
    }

    private void initDate() {
        activity = this;
        //wheelView 自定义样式
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.parseColor("#f7f7f7");
        style.textColor = Color.parseColor("#5c5c5c");
        style.selectedTextColor = Color.parseColor("#000001");
        style.textSize = 18;
        style.selectedTextSize = 25;
        wheelViewOn.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelViewOn.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelViewOn.setWheelData(createHours());  // 数据集合
        wheelViewOn.setStyle(style); // 样式

        wheelViewTw.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelViewTw.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelViewTw.setWheelData(createMinutes());  // 数据集合
        wheelViewTw.setStyle(style); // 样式

        wheelViewOn.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The hour equals the position because the hour list is 00, 01, 02.
                hour = position;
            }
        });
        wheelViewTw.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Minute entries step by 5, so position 3 ("15") gives 15 minutes.
                minutes = position * 5;
            }
        });
    }

    @OnClick({R.id.safe_text_begin, R.id.set_layout_left, R.id.set_layout_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_left:
                finish();
                break;
            case R.id.set_layout_right: //保障中心
                connect();
                break;
            case R.id.safe_text_begin:  // 开始保障
                // hour and minutes start at 0 and change only through the wheel listeners. Only a
                // positive result from ContentUtil.getMS is passed to MapActivity, together with
                // way "2"; any other result shows a toast instead.
                long ms = ContentUtil.getMS(hour, minutes);
                if (ms > 0) {
                    Intent intent = new Intent(this, MapActivity.class);
                    intent.putExtra("way", "2");
                    intent.putExtra("ms", ms);
                    startActivity(intent);
                } else
                    ToastUtils.showShortToast(this, "时间设置不能为0");
                break;
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CountBean event) {
        int i = event.getCount();
        LogUtils.error("-------safe------onDataSynEvent---------i------->" + i);
        // A non-zero unread count from the parent's listener shows the red badge, and zero hides
        // it.
        if (i != 0) {
            safeImageRed.setVisibility(View.VISIBLE);
        } else {
            safeImageRed.setVisibility(View.GONE);
        }
    }

    /**
     * 小时
     */
    private ArrayList<String> createHours() {
        ArrayList<String> list = new ArrayList<>();
        // Hours 0 to 2; every value is under 10, so each gets a leading zero: 00, 01, 02.
        for (int i = 0; i < 3; i++) {
            if (i < 10)
                list.add("0" + i);
            else
                list.add("" + i);
        }
        return list;
    }

    /**
     * 分钟
     */
    private ArrayList<String> createMinutes() {
        ArrayList<String> list = new ArrayList<>();
        // Twelve entries, 00 to 55 in steps of 5; values under 10 get a leading zero, e.g. 05.
        for (int i = 0; i < 60; i = i + 5) {
            if (i < 10)
                list.add("0" + i);
            else
                list.add("" + i);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public static void setActivity() {
        if (activity != null)
            activity.finish();
    }
}
