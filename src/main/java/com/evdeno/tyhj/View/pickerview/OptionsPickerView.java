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

import com.evdeno.tyhj.Bean.PickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的 1~3 列选择器。联动时第二列显示第一列所选项的子项，第三列显示第二列所选项的子项。
 * 点“确定”后把三列的下标交给 OnOptionsSelectListener。
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final TextView tvTitle;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];

    private ArrayList<?> options1Items;
    private ArrayList<? extends List<?>> options2Items;
    private ArrayList<? extends List<? extends List<?>>> options3Items;
    private boolean linkage;

    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 顶部：取消 标题 确定
        TextView btnCancel = PickerUi.button(context, "取消");
        TextView btnSubmit = PickerUi.button(context, "确定");
        tvTitle = PickerUi.title(context);
        root.addView(PickerUi.titleBar(context, btnCancel, tvTitle, btnSubmit));

        LinearLayout wheelLayout = new LinearLayout(context);
        wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = PickerUi.wheel(context);
            wheels[i].setVisibility(View.GONE);
            wheelLayout.addView(wheels[i], new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    refreshSecond(0);
                    refreshThird(0);
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    refreshThird(0);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(),
                            wheels[2].getValue());
                }
                dismiss();
            }
        });

        dialog.setContentView(root);
        PickerUi.toBottom(dialog);
        setCancelable(true);
    }

    public void setPicker(ArrayList<?> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<?> options1Items, ArrayList<? extends List<?>> options2Items,
                          boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<?> options1Items, ArrayList<? extends List<?>> options2Items,
                          ArrayList<? extends List<? extends List<?>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        PickerUi.setItems(wheels[0], texts(options1Items), 0, cyclic[0]);
        wheels[0].setVisibility(View.VISIBLE);
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        refreshSecond(0);
        refreshThird(0);
    }

    /** 第二列的数据：联动时取第一列所选项的子列表 */
    private void refreshSecond(int select) {
        if (options2Items == null) {
            PickerUi.setItems(wheels[1], null, 0, cyclic[1]);
            return;
        }
        int index = linkage ? wheels[0].getValue() : 0;
        PickerUi.setItems(wheels[1], index < options2Items.size() ? texts(options2Items.get(index)) : null, select,
                cyclic[1]);
    }

    private void refreshThird(int select) {
        if (options3Items == null) {
            PickerUi.setItems(wheels[2], null, 0, cyclic[2]);
            return;
        }
        int index1 = linkage ? wheels[0].getValue() : 0;
        int index2 = linkage ? wheels[1].getValue() : 0;
        List<?> items = null;
        if (index1 < options3Items.size() && index2 < options3Items.get(index1).size()) {
            items = options3Items.get(index1).get(index2);
        }
        PickerUi.setItems(wheels[2], texts(items), select, cyclic[2]);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return null;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            if (item instanceof PickerViewData) {
                texts[i] = ((PickerViewData) item).getPickerViewText();
            } else {
                texts[i] = String.valueOf(item);
            }
        }
        return texts;
    }

    /** 设置各列是否循环滚动 */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setWrapSelectorWheel(cyclic[i]);
        }
    }

    /** 设置默认选中项 */
    public void setSelectOptions(int option1, int option2, int option3) {
        if (options1Items == null) {
            return;
        }
        PickerUi.select(wheels[0], option1);
        refreshSecond(option2);
        refreshThird(option3);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** 点击外部是否关闭 */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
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
