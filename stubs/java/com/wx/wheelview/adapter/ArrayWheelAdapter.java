// Small working replacement of the wx WheelView ArrayWheelAdapter: holds the list a
// com.wx.wheelview WheelView shows; each row is the element's String.valueOf.
package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {

    protected Context context;
    private List<T> data = new ArrayList<T>();

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public String getText(int position) {
        return String.valueOf(data.get(position));
    }
}
