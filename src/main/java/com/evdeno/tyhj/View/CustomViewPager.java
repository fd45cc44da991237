package com.evdeno.tyhj.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指左右滑动翻页的 ViewPager：页面只由标签栏调用 setCurrentItem 切换，
 * 标签的选中状态也是在点击时手动设置的。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸事件交给页面里的控件
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不处理拖动翻页
        return false;
    }
}
