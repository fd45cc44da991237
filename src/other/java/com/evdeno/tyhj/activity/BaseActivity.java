/*
 * Abstract base that fixes the setup order for screens. It requests a window with no title, sets
 * the layout from getLayoutId and registers with AppManager. It then starts the push agent,
 * creates the loading dialog, binds views with ButterKnife, and calls initView and then initData.
 * It removes the activity from AppManager on destroy, forwards resume and pause to Umeng session
 * analytics, and hides the soft keyboard when a touch reaches the activity while a view has focus.
 */
package com.evdeno.tyhj.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.AppManager;
import com.evdeno.tyhj.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Activity基类
 * 拦截点击屏幕区域使输入法消失
 * 友盟数据统计
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 设置界面布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化组件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();
    protected long startTime;
    LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws AndroidRuntimeException if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        AppManager.getInstance().addActivity(this);

        PushAgent.getInstance(this).onAppStart();
        progressDialog = new LoadingDialog(this, R.style.MyProgressDialog);
        // Wall-clock milliseconds at creation, protected so subclasses can read it.
        startTime = System.currentTimeMillis();
        // Binding needs the views from setContentView, and must come before initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent receives only touches that no child view consumed, such as taps on empty
        // areas. When a view has focus, the result of the hide request is returned and super is
        // skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                return inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
