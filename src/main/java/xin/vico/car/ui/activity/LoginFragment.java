/*
 * Login form that checks the phone and password, posts encrypted login data, and then chains
 * borrow and bank-card requests. When the bank-card step succeeds, it finishes the host activity
 * with RESULT_OK and a "loginSuccess" extra. A successful login writes the user id, the phone and
 * the AES-encrypted password to preferences, where WelcomePageActivity reads them back for
 * auto-login. The eye icon switches the password field between masked and visible input.
 */
package xin.vico.car.ui.activity;

import android.content.Intent;
import android.os.Build;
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
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.NetWorkUtil;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;

public class LoginFragment extends BasicFragment implements View.OnClickListener {

	private EditText mEtPhone, mEtPassword;
	private Button mBtnSubmit;
	private ImageView iv_ic_close_your_eyes;
	private View tv_forgetpassword;
	/**
	 * Tracks whether the password is masked; each eye-icon tap flips it and sets the matching
	 * input type and icon.
	 */
	private boolean isHide = true;

	private final int REQUEST_USER_LOGIN = 0;
	private final int REQUEST_BORROW_GET = 1;
	private final int REQUEST_BANK_CARD = 2;

	protected int initLayoutRes() {
		return R.layout.fragment_login;
	}

	protected void initView(View view) {
		mEtPhone = (EditText) view.findViewById(R.id.et_phone);
		mEtPassword = (EditText) view.findViewById(R.id.et_password);
		mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
		tv_forgetpassword = view.findViewById(R.id.tv_forgetpassword);
		iv_ic_close_your_eyes = (ImageView) view.findViewById(R.id.iv_ic_close_your_eyes);
	}

	@Override
	protected void initListener() {
		mBtnSubmit.setOnClickListener(this);
		iv_ic_close_your_eyes.setOnClickListener(this);
		tv_forgetpassword.setOnClickListener(this);
	}

	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// check() sends the login request itself once the input passes validation.
			if (check()) {
				Utils.closeBoard(getActivity());
			}
			break;
		case R.id.iv_ic_close_your_eyes:
			if (isHide) {
				isHide = false;
				mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				iv_ic_close_your_eyes.setImageResource(R.drawable.ic_open_ones_eyes);
			} else {
				isHide = true;
				mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				iv_ic_close_your_eyes.setImageResource(R.drawable.ic_close_your_eyes);
			}
			break;
		case R.id.tv_forgetpassword:
			startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
			break;
		default:
			break;
		}
	}

	private boolean check() {
		// Checks run in order: phone format, then empty password, then pattern. Only the first
		// failure shows a toast.
		if (!Check.isPhone(mEtPhone)) {
			MyToast.showMyToast(getActivity(), false, "手机号格式不正确");
		} else if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
			MyToast.showMyToast(getActivity(), false, "请输入密码");
		} else {
			// The whole trimmed password must be 6 to 10 word characters (letters, digits,
			// underscore). "abc123" passes; "abc12" (five characters) and "abc 123" fail.
			Pattern p = Pattern.compile("\\w{6,10}");
			Matcher m = p.matcher(mEtPassword.getText().toString().trim());
			if (!m.matches()) {
				MyToast.showMyToast(getActivity(), false, "请输入正确的密码");
			} else {
				requestLogin();
			}
		}
		return false;
	}

	protected void onPostSuccess(int postId, String result, Object obj) {
		switch (postId) {
		case REQUEST_USER_LOGIN:
			UserAllInfo userDto = (UserAllInfo) obj;
			XCApplication.userAllInfo = userDto;

			// Credentials are saved before the next request, and the password is encrypted with
			// Crypto.PASSWORD_KEY so WelcomePageActivity can decrypt it.
			PreferencesUtils.putString(getActivity(), "USER_ID", userDto.cid);
			PreferencesUtils.putString(getActivity(), "USER_PHONE", mEtPhone.getText().toString());
			PreferencesUtils.putString(getActivity(), "USER_PASSWORD",
					Crypto.encryptAES(mEtPassword.getText().toString(), Crypto.PASSWORD_KEY));

			requestGetBorrow();
			break;
		case REQUEST_BORROW_GET:
			// The borrow result is stored, then the bank-card request follows.
			XCApplication.borrowDto = (BorrowDto) obj;
			requestBankCard();
			break;
		case REQUEST_BANK_CARD:
			// Writes into the userAllInfo set by the login step. Only after all three steps
			// succeed does the host activity finish with its result.
			XCApplication.userAllInfo.getBankDto = (GetBankDto) obj;
			Intent intent = new Intent();
			intent.putExtra("loginSuccess", true);
			getActivity().setResult(getActivity().RESULT_OK, intent);
			getActivity().finish();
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
		Login login = new Login();
		// Phone and password are trimmed here, matching what check() validated.
		login.phone = mEtPhone.getText().toString().trim();
		login.password = mEtPassword.getText().toString().trim();
		login.deviceModel = Build.MODEL;
		login.systemVersion = "Android-" + Build.VERSION.RELEASE;
		login.networkType = NetWorkUtil.getNetworkType(getActivity());
		login.location = XCApplication.address;
		login.longitude = XCApplication.longitude;
		login.latitude = XCApplication.latitude;
		login.isEm = EmulatorCheck.isQEmuEnvDetected(getActivity().getApplicationContext());

		Gson gson = new Gson();
		String json = gson.toJson(login);
		RequestParams params = new RequestParams(UrlConstant.USER_LOGIN);
		// Same serialization and encryption scheme as the auto-login request in
		// WelcomePageActivity.
		params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_16_CHARS"));
		onRequest(REQUEST_USER_LOGIN, HttpMethod.POST, params, new TypeToken<BaseDto<UserAllInfo>>(){}.getType());
	}

	private void requestGetBorrow() {
		RequestParams params = new RequestParams(UrlConstant.BORROW_GET);

		onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
		}.getType());
	}
}
