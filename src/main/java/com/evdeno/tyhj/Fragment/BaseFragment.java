/*
 * Base fragment that reports a page start to the Umeng analytics agent on resume and a page end on
 * pause, using the fragName that subclasses set.
 */
package com.evdeno.tyhj.Fragment;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment 基类: 友盟页面统计
 */
public class BaseFragment extends Fragment {
    // 友盟页面统计的名字
    protected String fragName;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(fragName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragName);
    }
}
