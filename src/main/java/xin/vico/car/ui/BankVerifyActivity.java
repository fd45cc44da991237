/*
 * Shows the card already stored on XCApplication.userAllInfo in read-only fields and confirms it
 * with a code sent to the reserved phone. The code button posts a bind request, and its success
 * marks the stored card verified. The submit button posts the stored card with the phone and the
 * entered code as AES-encrypted JSON. A successful submit triggers a borrow-data fetch, and the
 * screen closes only once that data is saved to XCApplication.borrowDto. onPostSuccess routes each
 * response by the id given to onRequest.
 */
package xin.vico.car.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.request.Card;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.BankUtils;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.MyEditText;
import xin.vico.car.widget.MyTextView;
import xin.vico.car.widget.TimeButton;

public class BankVerifyActivity extends BaseActivity
		implements View.OnClickListener {
	/**
	 * Request ids given to onRequest and matched in onPostSuccess; each must be distinct.
	 */
	private final int REQUEST_BANKCARD_VERIFY = 0;
	private final int REQUEST_BORROW_GET = 1;
	private final int REQUEST_BIND = 2;

	private MyTextView tv_name;

	private MyTextView tv_bank_tag;
	private MyEditText et_bank_num;
	private EditText et_verifyCode;
	private EditText et_phone;
	private View tv_bind_bank_info_register;
	private View iv_phone_info;
	private TextView mTvTitle;
	private TextView mTvRight;
	private View mV_Back;
	private TimeButton btn_get_code;
	private Button btn_submit;

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_bind_bank_verify2;
	}

	@Override
	protected void initView() {
		mV_Back = findViewById(R.id.iv_back);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvRight = (TextView) findViewById(R.id.tv_right);
		mTvRight.setVisibility(View.GONE);
		tv_name = (MyTextView) findViewById(R.id.tv_name);
		tv_bank_tag = (MyTextView) findViewById(R.id.tv_bank_tag);
		et_bank_num = (MyEditText) findViewById(R.id.et_bank_num);
		et_phone = (EditText) findViewById(R.id.et_phone);
		tv_bind_bank_info_register = findViewById(R.id.tv_bind_bank_info_register);
		iv_phone_info = findViewById(R.id.iv_phone_info);
		btn_get_code = (TimeButton) findViewById(R.id.btn_get_code);
		et_verifyCode = (EditText) findViewById(R.id.et_verifyCode);
		btn_submit = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	protected void initListener() {
		mV_Back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		tv_bind_bank_info_register.setOnClickListener(this);
		iv_phone_info.setOnClickListener(this);
		btn_get_code.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mTvTitle.setText(R.string.bind_bank_code_title);
		mTvRight.setText(R.string.bind_bank_code_right);
		// Requires customInfo and bankcardInfo to be set on userAllInfo before this screen opens.
		tv_name.setText(XCApplication.userAllInfo.customInfo.realName);
		tv_bank_tag.setText(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.bankcardInfo.bankName));
		// Inserts a space after each group of four characters for display only; the stored number
		// is not changed.
		String regex = "(.{" + 4 + "})";
		String temp = XCApplication.userAllInfo.bankcardInfo.bankNum.replaceAll(regex, "$1 ");
		et_bank_num.setText(temp);
		// The card and phone fields are disabled because the requests read the card from
		// userAllInfo.
		et_bank_num.setEnabled(false);
		et_phone.setText(XCApplication.userAllInfo.phone);
		et_phone.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_submit:
				requestVerify();
				break;
			// The code button sends the bind request rather than a separate code request.
			case R.id.btn_get_code:
				requestBind();
				break;
		}
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		switch (postId){
			// A successful verification is followed by a borrow-data fetch, and the screen stays
			// open until that fetch returns.
			case REQUEST_BANKCARD_VERIFY:
				MyToast.showToast(BankVerifyActivity.this, (String)obj);
				requestGetBorrow();
				break;
			case REQUEST_BORROW_GET:
				XCApplication.borrowDto = (BorrowDto)obj;
				finish();
				break;
			case REQUEST_BIND:
				MyToast.showToast(BankVerifyActivity.this, (String)obj);
				// Marks the shared card verified as soon as the bind request succeeds, before any
				// code is submitted.
				XCApplication.userAllInfo.bankcardInfo.verified = true;
				break;
		}
	}
	/**
	 * Builds the verification payload from the stored card number and bank code, the displayed
	 * phone and the typed code, then posts it encrypted in the "json" field.
	 */
	private void requestVerify(){
		Card card = new Card();
		card.bankNum = XCApplication.userAllInfo.bankcardInfo.bankNum;
		card.bankName = XCApplication.userAllInfo.bankcardInfo.bankName;
		card.bankMobile = et_phone.getText().toString();
		card.verifyCode = et_verifyCode.getText().toString();
		Gson gson = new Gson();
		String json = gson.toJson(card);
		RequestParams params = new RequestParams(UrlConstant.BANKCARD_ADD);
		params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_16B"));
		onRequest(REQUEST_BANKCARD_VERIFY, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
	}
	private void requestGetBorrow(){
		RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
		onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>(){}.getType());
	}
	/**
	 * Posts to the bind endpoint with no body parameters.
	 */
	private void requestBind(){
		RequestParams params = new RequestParams(UrlConstant.BANKCARD_BIND);
		onRequest(REQUEST_BIND, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
	}
}
