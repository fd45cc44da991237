/*
 * Sets up the timed-protection screen, where two wheels pick hours and minutes. The start text
 * converts them with ContentUtil.getMS and opens MapActivity with way "2" and the result as "ms".
 * The wheels are filled and styled in onViewCreated, after ButterKnife has bound them in
 * onCreateView, and their listeners store the picks in hour and minutes for onClick to read.
 */
package com.evdeno.tyhj.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

public class TimSafeFragment extends BaseFragment {
    @BindView(R.id.safe_text_begin)
    TextView safeTextBegin;
    @BindView(R.id.wheel_view_on)
    WheelView wheelViewOn;
    @BindView(R.id.wheel_view_tw)
    WheelView wheelViewTw;

    /**
     * Both start at 0 and change only when a wheel reports a selection.
     */
    private int hour;
    private int minutes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_safe_z, null);

        fragName = "定时保障";

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
    }


    private void initDate() {
        // One style object is shared by both wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.parseColor("#f7f7f7");
        style.textColor = Color.parseColor("#5c5c5c");
        style.selectedTextColor = Color.parseColor("#000001");
        style.textSize = 28;
        style.selectedTextSize = 32;

        wheelViewOn.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelViewOn.setSkin(WheelView.Skin.Holo);
        wheelViewOn.setWheelData(createHours());
        wheelViewOn.setStyle(style);

        wheelViewTw.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelViewTw.setSkin(WheelView.Skin.Holo);
        wheelViewTw.setWheelData(createMinutes());
        wheelViewTw.setStyle(style);

        wheelViewOn.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The hours list is "00" to "02", so the position equals the hour.
                hour = position;
            }
        });

        wheelViewTw.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Positions map to five-minute steps: position 3 is the entry "15", giving 15.
                minutes = position * 5;
            }
        });

    }


    @OnClick(R.id.safe_text_begin)
    public void onClick() {
        long ms = ContentUtil.getMS(hour, minutes);
        // A non-positive result only shows a toast, and nothing is started.
        if (ms > 0) {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.putExtra("way", "2");
            intent.putExtra("ms", ms);
            startActivity(intent);
        }else{
            ToastUtils.showShortToast(getActivity(), "时间设置不能为0");
        }

    }


    /**
     * 获取小时
     */
    private ArrayList<String> createHours() {
        ArrayList<String> data = new ArrayList<>();
        // Yields "00", "01" and "02"; each value is below 10, so each gets the leading zero.
        for (int i = 0; i < 3; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add(i + "");
            }
        }
        return data;
    }

    /**
     * 获取分钟
     */
    private ArrayList<String> createMinutes() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add(i + "");
            }
            // Together with the loop's i++, this steps by 5 through 0, 5, ..., 55, giving 12
            // entries from "00" to "55".
            i += 4;
        }
        return data;
    }

}
