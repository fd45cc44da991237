package com.evdeno.tyhj;

import android.app.Application;
import android.content.Intent;

import com.evdeno.tyhj.Utils.LockPatternUtils;
import com.evdeno.tyhj.Utils.Provider.RongCon;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.xutils.x;

import io.rong.imkit.RongIM;

import java.util.HashMap;

import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.Config;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.service.ConfigGetService;
import xin.vico.car.ui.umeng.push.CustomNotificationHandler;

/**
 * 应用入口: 全局的用户、借款、配置与定位信息
 */
public class XCApplication extends Application {
    private static XCApplication instance;
    // 贷款模块的用户信息, 从不为 null
    public static UserAllInfo userAllInfo = new UserAllInfo();
    // 当前借款, 没有借款时为 null
    public static BorrowDto borrowDto;
    public static Config config;
    public static String appKey = "";
    public static String device_token;
    // 定位信息 (BaseActivity.startLocktion 填写)
    public static String address;
    public static String longitude;
    public static String latitude;
    public static String province;
    public static String city;
    public static String district;
    public static String street;
    public static String streetNumber;
    // 验证码倒计时
    public static HashMap<String, Long> map;
    public static Intent toPageActivity;
    private LockPatternUtils lockPatternUtils;

    public static XCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        lockPatternUtils = new LockPatternUtils(this);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationClickHandler(new CustomNotificationHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                device_token = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        RongIM.init(this);
        RongIM.setLocationProvider(RongCon.getInstance());
        startService(new Intent(this, ConfigGetService.class));
    }

    public LockPatternUtils getLockPatternUtils() {
        return lockPatternUtils;
    }
}
