/*
 * Splash screen that fades its root view in and then either signs in again with credentials saved
 * in preferences or opens the main screen directly. With a saved phone and password it chains
 * three requests: login, then borrow info, then bank card. Each success callback stores its result
 * in a static XCApplication field and starts the next step. The main screen opens once borrow info
 * arrives, or when login or borrow fails. A missing phone or password skips the network entirely.
 */
package xin.vico.car.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.Crypto;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.GetBankDto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.request.Login;
import xin.vico.car.service.ConfigGetService;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.NetWorkUtil;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;

public class WelcomePageActivity extends BaseActivity {
	/**
	 * Ids for the three chained requests; onPostSuccess and onPostFailure branch on them.
	 */
	private final int REQUEST_USER_LOGIN = 0;
	private final int REQUEST_BORROW_GET = 1;
	private final int REQUEST_BANK_CARD = 2;

	private View root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A "toPage" extra of "historyList" stores an Intent for the history screen on
		// XCApplication; this activity only records it there.
		String toPage = getIntent().getStringExtra("toPage");
		if ("historyList".equals(toPage)) {
			XCApplication.toPageActivity = new Intent(getApplicationContext(),
					PersonalApplyForHistoryActivity.class);
		}
	}

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_welcome_page;
	}

	@Override
	protected void initView() {
		root = findViewById(R.id.root);
	}

	@Override
	protected void initListener() {
		// The fade, and the login chain behind it, start from initListener, so they begin as soon
		// as the base class runs its setup callbacks.
		gotoMain();
	}

	@Override
	protected void initData() {
	}

	private void gotoMain() {
		// Alpha rises from 0.5 to 1.0 over 1000 ms. Login starts only in onAnimationEnd, so the
		// splash stays up for at least that second.
		AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
		aa.setDuration(1000);
		root.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				startService(new Intent(WelcomePageActivity.this,
						ConfigGetService.class));

				// 跳转
				login();
			}
		});
	}

	private void login() {
		// If either saved value is empty by Check.isEmpty, auto-login is skipped and the main
		// screen opens.
		if (Check.isEmpty(PreferencesUtils.getString(this, "USER_PHONE"))
				|| Check.isEmpty(PreferencesUtils.getString(this,
						"USER_PASSWORD"))) {
			gotoMainActivity();
			return;
		}

		requestLogin();
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		switch (postId) {
		case REQUEST_USER_LOGIN:
			// The login result must be stored first, because the later bank-card step writes into
			// XCApplication.userAllInfo.
			UserAllInfo userDto = (UserAllInfo) obj;
			XCApplication.userAllInfo = userDto;
			requestGetBorrow();
			break;
		case REQUEST_BORROW_GET:
			XCApplication.borrowDto = (BorrowDto) obj;
			// The main screen opens as soon as borrow data is stored; the bank-card request is
			// issued right after.
			gotoMainActivity();
			requestBankCard();
			break;
		case REQUEST_BANK_CARD:
			XCApplication.userAllInfo.getBankDto = (GetBankDto) obj;
			break;
		default:
			break;
		}
	}

	private void requestBankCard() {
		RequestParams params = new RequestParams(UrlConstant.BANKCARD_GETMINE);
		onRequest(REQUEST_BANK_CARD, HttpMethod.GET, params,
				new TypeToken<BaseDto<GetBankDto>>() {
				}.getType());
	}

	@Override
	protected void onPostFailure(int postId, String msg) {
		super.onPostFailure(postId, msg);
		switch (postId) {
		// Login and borrow failures both fall through to the main screen, so the splash never
		// waits on them; a bank-card failure gets only the base class handling.
		case REQUEST_USER_LOGIN:
		case REQUEST_BORROW_GET:
			gotoMainActivity();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPostFailure(int postId, int code, String msg) {
		// Failures that carry a code take the same path as those without one.
		onPostFailure(postId, msg);
	}

	private void requestLogin() {
		String loginPhone = PreferencesUtils.getString(this, "USER_PHONE");
		// The saved password is decrypted with Crypto.PASSWORD_KEY, the same key LoginFragment
		// uses when it saves the password.
		String password = Crypto.decryptAES(
				PreferencesUtils.getString(this, "USER_PASSWORD"),
				Crypto.PASSWORD_KEY);

		Login login = new Login();
		login.phone = loginPhone;
		login.password = password;
		login.deviceToken = Utils.getUniquePsuedoID();
		login.deviceModel = Build.MODEL;
		login.systemVersion = "Android-" + Build.VERSION.RELEASE;
		login.networkType = NetWorkUtil.getNetworkType(this);
		login.location = XCApplication.address;
		login.longitude = XCApplication.longitude;
		login.latitude = XCApplication.latitude;
		// The emulator-detection result is sent along with the device and location fields.
		login.isEm = EmulatorCheck.isQEmuEnvDetected(getApplicationContext());

		Gson gson = new Gson();
		String json = gson.toJson(login);
		RequestParams params = new RequestParams(UrlConstant.USER_LOGIN);
		// The whole Login object is serialized and encrypted into the "json" parameter, the same
		// scheme the store list request uses.
		params.addBodyParameter("json",
				RRCrypto.encryptAES(json, "AES_KEY_16_CHARS"));
		onRequest(REQUEST_USER_LOGIN, HttpMethod.POST, params,
				new TypeToken<BaseDto<UserAllInfo>>() {
				}.getType());
	}

	private void requestGetBorrow() {
		RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
		onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params,
				new TypeToken<BaseDto<BorrowDto>>() {
				}.getType());
	}

	private void gotoMainActivity() {
		startActivity(new Intent(this, New_MainActivity.class));
		this.finish();
	}

	@Override
	public void onClick(View v) {
	}
}
