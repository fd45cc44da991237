/*
 * Device-binding activity whose onCreate only calls BaseActivity's onCreate; it sets no layout and
 * binds no views.
 */
package com.evdeno.tyhj.Activity.Home;

import android.os.Bundle;

import com.evdeno.tyhj.Activity.BaseActivity;

/**
 *  绑定设备页面
 */
public class BindEquipActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
