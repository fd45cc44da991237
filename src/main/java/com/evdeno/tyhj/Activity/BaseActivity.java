/*
 * Base fragment activity that keeps each created activity in a static list and in the AppManager
 * registry until it is destroyed. It reports page start and end and session resume and pause to
 * Umeng analytics under activityName. It can also run a single location fix whose result is copied
 * into static fields on XCApplication. activityName is passed to the analytics calls as it stands,
 * so it needs its value before onResume runs.
 */
package com.evdeno.tyhj.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.Utils.AppManager;
import com.evdeno.tyhj.XCApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类: 友盟页面统计, 定位, 打开的页面列表与车辆缓存
 */
public class BaseActivity extends FragmentActivity {
    // 打开中的页面
    public static List<Activity> activityList = new ArrayList<>();
    // 车辆缓存 (BaseCarUtils)
    public static List<CarBean> baseList = new ArrayList<>();
    // 友盟页面统计的名字
    protected String activityName;
    /**
     * Client created by the latest startLocktion call, so that onDestroy can stop it; it stays
     * null until startLocktion runs.
     */
    private AMapLocationClient locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so the list holds activities between those two
        // callbacks; being static, it is shared by every subclass instance.
        activityList.add(this);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so each visible period is reported under the same page
        // name.
        MobclickAgent.onPageStart(activityName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(activityName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityList.remove(this);
        AppManager.getAppManager().removeActivity(this);
        // Only set once startLocktion has run; screens that never request a location skip this.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 开启定位, 一次定位的结果写入 XCApplication
     */
    public void startLocktion() {
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        // One-shot mode makes the client deliver a single fix per start, and setNeedAddress asks
        // for the address parts read in the listener.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location or any nonzero error code returns early and leaves the values
                // already in XCApplication unchanged.
                if (location == null || location.getErrorCode() != 0) {
                    return;
                }
                // Coordinates are stored as strings; for example, a latitude of 39.9 becomes
                // "39.9".
                XCApplication.latitude = String.valueOf(location.getLatitude());
                XCApplication.longitude = String.valueOf(location.getLongitude());
                XCApplication.address = location.getAddress();
                XCApplication.province = location.getProvince();
                XCApplication.city = location.getCity();
                XCApplication.district = location.getDistrict();
                XCApplication.street = location.getStreet();
                XCApplication.streetNumber = location.getStreetNum();
            }
        });
        locationClient.startLocation();
    }
}
