/*
 * Launch screen that waits one second and then routes the user. It opens the guide screen on first
 * run, and the login screen when no usable saved session or phone number exists. Otherwise it logs
 * in automatically with stored credentials and opens HomeActivity on success. A worker thread only
 * sleeps and posts a message, while the decision and every startActivity call run in handler on
 * the main thread. Each startActivity call is followed by finish, so this screen does not stay
 * behind the next one.
 */
package com.evdeno.tyhj.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evdeno.tyhj.Activity.Login.LeadActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.crypto.Crypto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.request.Login;
import xin.vico.car.ui.PersonalApplyForHistoryActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.NetWorkUtil;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.http.HttpManagerListener;
import xin.vico.car.utils.http.LoginManager;

/**
 * 第一个页面(判断用户是不是第一次进入时这个页面)
 */
public class MainActivity extends BaseActivity {

	private String uId;
	private boolean isFirst;
	// 进度的副线程
	private Thread thread;
	private Dialog dialog;
	/***************************------用户的个人账号，判断用户的用户名和密码是不是可以使用------********************************/
	private String mobilephone;
	/**
	 * Created with no Looper argument while the activity is being constructed, so it runs on the
	 * main thread; the message content is ignored, and any message triggers the routing below with
	 * saved state read fresh.
	 */
	public Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			mobilephone = ShpUtils.getUserNumber(MainActivity.this);//获取用户登录的手机号
			uId = ShpUtils.getUserId(MainActivity.this);
			isFirst = ShpUtils.getLogin(MainActivity.this);// 判断是不是需要用户第一次登陆
			// 判断是不是之前登陆过
			if (isFirst) {

				UserBean user = ShpUtils.getUser(MainActivity.this);
				String sid = ShpUtils.getSid(MainActivity.this);

				// Any one of the three stored values being empty sends the user to login; for
				// example, a stored user with an id and a phone but an empty sid still takes this
				// branch.
				if (user.getId().equals("") ||user.getMobilephone().equals("") || sid.equals("")) {
					//之前没有登陆过
					LogUtils.error("----------->4");
					Intent intent = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(intent);// 如果用户之前没登录过网站直接进行登陆界面
					// 销毁当前的Activity
					finish();
				}else {
					//之前登陆过
					LogUtils.error("----------->1");
					// A saved session is not enough for automatic login: login_weike sends the
					// phone stored under USER_PHONE, so without it the user has to log in by hand.
					if (!Check.isEmpty(PreferencesUtils.getString(MainActivity.this, "USER_PHONE"))) {
						LogUtils.error("----------->2");
						login_weike();
					}else {
						LogUtils.error("----------->3");
						Intent intent = new Intent(MainActivity.this, LoginActivity.class);
						startActivity(intent);// 没有保存的手机号，进入登陆界面
						// 销毁当前的Activity
						finish();
					}
				}

			} else {
				//之前没有登录过
				Intent intent = new Intent(MainActivity.this, LeadActivity.class);
				startActivity(intent);// 如果用户第一次启动这个软件直接进行引导界面
				// 销毁当前的Activity
				finish();
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_z);

		activityName = "启动页面";
		// 通知点击带来的目标页, 主页打开后再进入
		if ("historyList".equals(getIntent().getStringExtra("toPage"))) {
			XCApplication.toPageActivity = new Intent(getApplicationContext(), PersonalApplyForHistoryActivity.class);
		}
		initDate();//延时后判断登陆状态

		startLocktion();//开启gps定位
	}
	//用保存的账号自动登陆
	private void login_weike() {


		Login login = new Login();
		final String loginPhone1 = PreferencesUtils.getString(this, "USER_PHONE");
		// An empty stored password switches the request to an empty password plus the weixinUid
		// value as unionId; otherwise the stored value is AES-decrypted with Crypto.PASSWORD_KEY
		// before it is sent.
		if(TextUtils.isEmpty(PreferencesUtils.getString(this, "USER_PASSWORD"))){
			login.password = "";
			login.unionId = PreferencesUtils.getString(this, "weixinUid");
		}else {
			final String password =  Crypto.decryptAES(PreferencesUtils.getString(this, "USER_PASSWORD"), Crypto.PASSWORD_KEY);
			login.password = password;
		}
		login.phone = loginPhone1;

		// Device and location details come from static fields on XCApplication, so they carry
		// whatever values those fields hold at the moment of this call.
		login.deviceToken = XCApplication.device_token;
		login.deviceModel = android.os.Build.MODEL;
		login.systemVersion = "Android-" + android.os.Build.VERSION.RELEASE;
		login.networkType = NetWorkUtil.getNetworkType(this);
		login.location = XCApplication.address;
		login.longitude = XCApplication.longitude;
		login.latitude = XCApplication.latitude;


		//是否是模拟器
		login.isEm = EmulatorCheck.isQEmuEnvDetected(getApplicationContext());


		//请求网络
		LoginManager loginManager = new LoginManager();
		loginManager.login(this, login, new HttpManagerListener() {
			@Override
			public void onPostFailure(int code, String msg) {
				startActivity(new Intent(MainActivity.this, LoginActivity.class));
				MainActivity.this.finish();
			}

			@Override
			public void onError() {

			}

			@Override
			public void onPostSuccess(String result, Object obj) {
				LogUtils.error("----------->5");
				// The result object is cast to UserAllInfo and published on XCApplication before
				// the home screen is opened.
				UserAllInfo userDto = ((UserAllInfo) obj);
				XCApplication.userAllInfo = userDto;

				//保存用户信息
				PreferencesUtils.putString(MainActivity.this, "USER_ID", userDto.cid);
				PreferencesUtils.putString(MainActivity.this, "USER_PHONE", loginPhone1);

				//密码加密，保存
				if (!TextUtils.isEmpty(PreferencesUtils.getString(MainActivity.this, "USER_PASSWORD")))
					PreferencesUtils.putString(MainActivity.this, "USER_PASSWORD", Crypto.encryptAES(login.password, Crypto.PASSWORD_KEY));

				startActivity(new Intent(MainActivity.this, HomeActivity.class));
				MainActivity.this.finish();
			}

			@Override
			public void onCancelled() {

			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onLoading() {

			}

		});
	}
	/**
	 * 数据的初始化的方法
	 */
	private void initDate() {
		// The sleep runs off the main thread so the launch layout stays responsive; sending
		// through handler moves the follow-up work back to the main thread, where activities are
		// started.
		thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					Message msg1 = handler.obtainMessage();
					handler.sendMessage(msg1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
		
	}

	/**
	 * Acivity的销毁方法
	 */
	protected void onDestroy() {
		super.onDestroy();
	}
}
