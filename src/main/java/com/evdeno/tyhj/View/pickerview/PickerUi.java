package com.evdeno.tyhj.View.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * OptionsPickerView 和 TimePickerView 共用的界面部件：滚轮列、标题栏按钮、底部弹窗。
 */
class PickerUi {

    private PickerUi() {
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    static TextView button(Context context, String text) {
        int padding = dp(context, 15);
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor("#057DFF"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    static TextView title(Context context) {
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return title;
    }

    /** 标题栏：左“取消”，中标题，右“确定” */
    static FrameLayout titleBar(Context context, TextView cancel, TextView title, TextView submit) {
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        bar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                dp(context, 44), Gravity.LEFT | Gravity.CENTER_VERTICAL));
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                dp(context, 44), Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    static NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // 不弹出输入法，只能滚动选择
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /**
     * 换一列的数据并选中 select。空列显示一个空白项，选中下标为 0。
     */
    static void setItems(NumberPicker wheel, String[] texts, int select, boolean cyclic) {
        if (texts == null || texts.length == 0) {
            texts = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(cyclic);
        select(wheel, select);
    }

    static void select(NumberPicker wheel, int value) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(value, wheel.getMaxValue())));
    }

    /** 弹窗贴在屏幕底部、占满宽度 */
    static void toBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
