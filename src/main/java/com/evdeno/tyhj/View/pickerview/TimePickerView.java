package com.evdeno.tyhj.View.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的日期选择器（年、月、日三列）。点“确定”后把所选日期交给 OnTimeSelectListener。
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Dialog dialog;
    private final TextView tvTitle;
    private final NumberPicker wvYear;
    private final NumberPicker wvMonth;
    private final NumberPicker wvDay;
    private boolean cyclic;
    /** 时分秒沿用 setTime 给的时间 */
    private final Calendar calendar = Calendar.getInstance();

    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView btnCancel = PickerUi.button(context, "取消");
        TextView btnSubmit = PickerUi.button(context, "确定");
        tvTitle = PickerUi.title(context);
        root.addView(PickerUi.titleBar(context, btnCancel, tvTitle, btnSubmit));

        LinearLayout wheelLayout = new LinearLayout(context);
        wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
        wvYear = PickerUi.wheel(context);
        wvMonth = PickerUi.wheel(context);
        wvDay = PickerUi.wheel(context);
        for (NumberPicker wheel : new NumberPicker[]{wvYear, wvMonth, wvDay}) {
            wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        String[] years = new String[END_YEAR - START_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (START_YEAR + i) + "年";
        }
        PickerUi.setItems(wvYear, years, 0, cyclic);
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = (i + 1) + "月";
        }
        PickerUi.setItems(wvMonth, months, 0, cyclic);

        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshDays(wvDay.getValue());
            }
        };
        wvYear.setOnValueChangedListener(dayUpdater);
        wvMonth.setOnValueChangedListener(dayUpdater);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeSelectListener != null) {
                    Calendar selected = (Calendar) calendar.clone();
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                    selected.set(Calendar.YEAR, START_YEAR + wvYear.getValue());
                    selected.set(Calendar.MONTH, wvMonth.getValue());
                    selected.set(Calendar.DAY_OF_MONTH, wvDay.getValue() + 1);
                    timeSelectListener.onTimeSelect(selected.getTime());
                }
                dismiss();
            }
        });

        dialog.setContentView(root);
        PickerUi.toBottom(dialog);
        setCancelable(true);
        setTime(null);
    }

    /** 日列的天数随年、月变化，select 为第几天（从 0 起） */
    private void refreshDays(int select) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wvYear.getValue(), wvMonth.getValue(), 1);
        String[] days = new String[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = (i + 1) + "日";
        }
        PickerUi.setItems(wvDay, days, select, cyclic);
    }

    /** 设置选中的日期，null 为当前日期 */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
        PickerUi.select(wvYear, calendar.get(Calendar.YEAR) - START_YEAR);
        PickerUi.select(wvMonth, calendar.get(Calendar.MONTH));
        refreshDays(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** 各列是否循环滚动 */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wvYear.setWrapSelectorWheel(cyclic);
        wvMonth.setWrapSelectorWheel(cyclic);
        wvDay.setWrapSelectorWheel(cyclic);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** 点击外部是否关闭 */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
