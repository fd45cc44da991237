/*
 * Wraps a one-column OptionsPickerView that shows a list of strings and reports the chosen string
 * to a listener. The constructor stores the context and builds the picker through init, and a
 * setList call supplies the wheel's items; until then mList is empty. Both setList overloads
 * rebuild mList from their input and reset the wheel to the first item. The selection callback
 * reads the label back from mList by index, and the setters return this for chaining.
 */
package com.evdeno.tyhj.Utils;

import android.content.Context;

import com.evdeno.tyhj.Bean.PickerViewData;
import com.evdeno.tyhj.View.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class PickArrayUtils {

    private OptionsPickerView pvOptions;
    /**
     * Items on the wheel, replaced as a whole by each setList call.
     */
    private ArrayList<PickerViewData> mList = new ArrayList<>();

    private onSureListener sureListener; // 确定按钮事件
    private onCancelListener cancelListener; // 取消按钮事件


    public PickArrayUtils(Context context) {
        // The context must be assigned before init runs, because the picker is created from it.
        this.context = context;
        init();
    }


    private void init() {
        pvOptions = new OptionsPickerView(context);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first index is used; for example, index 2 of ["a", "b", "c"] gives "c".
                String msg = mList.get(options1).getPickerViewText();

                if (sureListener != null)
                    sureListener.onSureClick(msg);
            }
        });
    }

    public PickArrayUtils setList(ArrayList<String> list) {
        // Clearing first means a second setList replaces the items instead of appending to them.
        mList.clear();
        for (String str : list) {
            PickerViewData data = new PickerViewData(str);
            mList.add(data);
        }
        LogUtils.error("------->" + mList.size());
        pvOptions.setPicker(mList);
        pvOptions.setCyclic(false, false, false);
        // Each new list starts with its first item selected.
        pvOptions.setSelectOptions(0, 0, 0);
        return this;
    }

    public PickArrayUtils setTitle(String str){
        pvOptions.setTitle(str);
        return this;
    }

    /**
     * Same rebuild as the list overload, taking an array.
     */
    public PickArrayUtils setList(String[] strs) {
        mList.clear();
        for (String str : strs) {
            PickerViewData data = new PickerViewData(str);
            mList.add(data);
        }
        LogUtils.error("------->" + mList.size());
        pvOptions.setPicker(mList);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        return this;
    }

    private Context context;

    public PickArrayUtils setContext(Context context) {
        this.context = context;
        return this;
    }

    public PickArrayUtils setSureListener(onSureListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public PickArrayUtils setCancelListener(onCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }


    public PickArrayUtils show() {

        pvOptions.show();
        return this;
    }

    public PickArrayUtils dismiss() {

        pvOptions.dismiss();
        return this;
    }

    public boolean isShowing(){
       return  pvOptions.isShowing();

    }


    public interface onSureListener {
        void onSureClick(String msg);
    }

    public interface onCancelListener {
        void onCancelClick();
    }
}
