/*
 * Wraps a year-month-day TimePickerView and reports the chosen date to a listener as a string
 * built with a SimpleDateFormat pattern. init creates the picker set to the current date and
 * registers a callback that reads the format field when a date is confirmed, so setType can change
 * the pattern after construction. The constructor shows the picker at once. Listeners set
 * afterwards through the chained setters are still used, because sureListener is read only on
 * confirmation.
 */
package com.evdeno.tyhj.Utils;

import android.content.Context;

import com.evdeno.tyhj.View.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PickTimeUtils {
    private TimePickerView pvTime;

    private onSureListener sureListener; // 确定按钮事件
    private onCancelListener cancelListener; // 取消按钮事件

    private Context context;
    private SimpleDateFormat format;

    /**
     * The default pattern gives a four-digit year, a two-digit month and a two-digit day joined by
     * hyphens.
     */
    private  String type ="yyyy-MM-dd";

    public PickTimeUtils setCancelListener(onCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PickTimeUtils setSureListener(onSureListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public interface onSureListener {
        void onSureClick(String time);
    }

    public interface onCancelListener {
        void onCancelClick();
    }

    public PickTimeUtils(Context context) {
        this.context = context;
        init();
        // Runs after init, because init creates pvTime.
        pvTime.show();
    }

    private void init() {
        pvTime = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        // format is built from type here, and setType rebuilds it.
        format = new SimpleDateFormat(type);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (sureListener != null) {
                    // The format field is read at confirm time, so the latest setType pattern
                    // applies.
                    sureListener.onSureClick(format.format(date));
                }
            }
        });
    }

    /**
     * 设置类型
     * @param type
     * @return
     */
    public PickTimeUtils setType(String type){
        // The pattern string goes straight into SimpleDateFormat, whose constructor throws
        // IllegalArgumentException for an invalid pattern.
        this.type = type;
        format = new SimpleDateFormat(type);
        return this;
    }

    /**
     * 显示时间选择窗
     * @return
     */
    public PickTimeUtils show(){

        pvTime.show();
        return this;
    }

    /**
     * 隐藏
     * @return
     */
    public PickTimeUtils dismiss(){

        pvTime.dismiss();
        return this;
    }

    /**
     * 设置标题
     */
    public PickTimeUtils setTitle(String str){
        pvTime.setTitle(str);
        return this;
    }

    /**
     *是否显示
     * @return
     */
    public boolean  isShowing(){
        return pvTime.isShowing();
    }


}
