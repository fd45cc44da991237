/*
 * Signs a user in with phone and password, then loads the data the next screen needs through three
 * chained requests. check() validates the input and sends the login. Each later request starts
 * only from the previous one's success in onPostSuccess: login, then the borrow record, then the
 * bank card. After the third reply it opens BaseInfoActivity and finishes. Because of this order,
 * XCApplication.userAllInfo is set before the bank card is attached to it.
 */
package com.evdeno.tyhj.Activity.Loan;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import xin.vico.car.ui.ForgetPasswordActivity;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.NetWorkUtil;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;


public class VicoLoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText mEtPhone;
	/**
	 * True while the password is masked; the eye icon flips it.
	 */
	private boolean isHide = true;
	private EditText mEtPassword;
	private Button mBtnSubmit;
	private ImageView iv_ic_close_your_eyes;
	private View tv_forgetpassword;

	/**
	 * Request ids come back as postId. Their handling in onPostSuccess drives the chain of login,
	 * borrow record, then bank card.
	 */
	private final int REQUEST_USER_LOGIN = 0;
	private final int REQUEST_BORROW_GET = 1;
	private final int REQUEST_BANK_CARD = 2;

	@Override
	protected int initLayoutRes() {
		return R.layout.fragment_login;
	}

	@Override
	protected void initView() {
		mEtPhone = (EditText) findViewById(R.id.et_phone);
		mEtPassword = (EditText) findViewById(R.id.et_password);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		tv_forgetpassword = findViewById(R.id.tv_forgetpassword);
		iv_ic_close_your_eyes = (ImageView) findViewById(R.id.iv_ic_close_your_eyes);
	}

	@Override
	protected void initListener() {
		mBtnSubmit.setOnClickListener(this);
		iv_ic_close_your_eyes.setOnClickListener(this);
		tv_forgetpassword.setOnClickListener(this);

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// check() has already sent the login when it returns true, so here only the keyboard
			// is closed. When the check fails, a toast is shown and the keyboard stays open.
			if (check()) {
				Utils.closeBoard(this);
			}
			break;

		case R.id.iv_ic_close_your_eyes:
			if (isHide) {
				isHide = false;
				// Both branches keep TYPE_CLASS_TEXT and switch only the variation, so the field
				// toggles between masked and plain text.
				mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				iv_ic_close_your_eyes.setImageResource(R.drawable.ic_open_ones_eyes);
			} else {
				isHide = true;
				mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				iv_ic_close_your_eyes.setImageResource(R.drawable.ic_close_your_eyes);
			}
			break;
		case R.id.tv_forgetpassword:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		}
	}

	/**
	 * Returns true only after the login request has been sent. The trimmed password must be 6 to
	 * 10 characters from letters, digits and underscore: "abc123" passes, while "abc12" (five
	 * characters) and "abc-123" (hyphen) fail.
	 */
	private boolean check() {
		if (!Check.isPhone(mEtPhone)) {
			MyToast.showMyToast(this, false, "手机号格式不正确");
		} else if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
			MyToast.showMyToast(this, false, "请输入密码");
		} else {
			Pattern p = Pattern.compile("\\w{6,10}");
			Matcher m = p.matcher(mEtPassword.getText().toString().trim());
			if (!m.matches()) {
				MyToast.showMyToast(this, false, "请输入正确的密码");
			} else {
				requestLogin();
				return true;
			}

		}
		return false;
	}

	@Override
	protected void onPostSuccess(int postId, String datas, Object obj) {
		switch (postId) {
		case REQUEST_USER_LOGIN:
			UserAllInfo userDto = (UserAllInfo) obj;
			XCApplication.userAllInfo = userDto;
			// The id comes from the login reply. The phone and the password are saved untrimmed,
			// while the request sent trimmed values. The password is stored encrypted with
			// Crypto.PASSWORD_KEY.
			PreferencesUtils.putString(VicoLoginActivity.this, "USER_ID", userDto.cid);
			PreferencesUtils.putString(VicoLoginActivity.this, "USER_PHONE", mEtPhone.getText().toString());
			PreferencesUtils.putString(VicoLoginActivity.this, "USER_PASSWORD",
					Crypto.encryptAES(mEtPassword.getText().toString(), Crypto.PASSWORD_KEY));
			requestGetBorrow();
			break;
		case REQUEST_BORROW_GET:
			XCApplication.borrowDto = (BorrowDto) obj;
			requestBankCard();
			break;
			
		case REQUEST_BANK_CARD:
			// Relies on the userAllInfo set by the login reply, which always comes earlier in this
			// chain.
			XCApplication.userAllInfo.getBankDto = (GetBankDto) obj;
			Intent intent = new Intent(this, BaseInfoActivity.class);
			intent.putExtra("loginSuccess", true);
			startActivity(intent);
			// finish() removes the login screen, so going back from BaseInfoActivity does not
			// return here.
			finish();

			break;
		default:
			break;
		}
	}
	
	private void requestBankCard() {
		RequestParams params = new RequestParams(UrlConstant.BANKCARD_GETMINE);
		onRequest(REQUEST_BANK_CARD, HttpMethod.GET, params, new TypeToken<BaseDto<GetBankDto>>() {
		}.getType());
	}
	

	private void requestLogin() {
		// Device, network and location details travel with the credentials. The password is the
		// trimmed text that check() validated.
		Login login = new Login();
		login.phone = mEtPhone.getText().toString().trim();
		login.password = mEtPassword.getText().toString().trim();
		login.deviceToken = XCApplication.device_token;
		login.deviceModel = android.os.Build.MODEL;
		login.systemVersion = "Android" + "-" + android.os.Build.VERSION.RELEASE;
		login.networkType = NetWorkUtil.getNetworkType(this);
		login.location = XCApplication.address;
		login.longitude = XCApplication.longitude;
		login.latitude = XCApplication.latitude;
		login.isEm = EmulatorCheck.isQEmuEnvDetected(getApplicationContext());
		Gson gson = new Gson();
		String json = gson.toJson(login);
		RequestParams params = new RequestParams(UrlConstant.USER_LOGIN);
		// As with the loan apply request, the whole JSON is AES-encrypted into one "json" body
		// field.
		params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
		onRequest(REQUEST_USER_LOGIN, HttpMethod.POST, params, new TypeToken<BaseDto<UserAllInfo>>() {
		}.getType());
	}

	private void requestGetBorrow() {
		RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
		// The decoded BorrowDto arrives as obj under REQUEST_BORROW_GET, which stores it and then
		// requests the bank card.
		onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
		}.getType());
	}

}
