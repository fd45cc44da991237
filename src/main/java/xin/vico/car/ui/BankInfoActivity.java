/*
 * Collects a bank card number, the reserved phone and a chosen bank, then registers and binds the
 * card through a chain of server requests. Tapping the bank field opens BankBindSelectActivity;
 * its result stores the bank's name and tag and fetches per-bank repayment limits for the tips
 * line. The next button posts the card as AES-encrypted JSON. On success the number is masked and
 * stored on XCApplication.userAllInfo, a bind request follows, and the user's cards are reloaded
 * before the screen closes. Every response arrives in onPostSuccess, keyed by the request id
 * passed to onRequest, and finish uploads a page-stay log first.
 */
package xin.vico.car.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BankCardLimit;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.GetBankDto;
import xin.vico.car.dto.request.Card;
import xin.vico.car.dto.request.ETLogBase;
import xin.vico.car.service.ETLogUService;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.MyEditText;
import xin.vico.car.widget.MyTextView;

public class BankInfoActivity extends BaseActivity
		implements View.OnClickListener {
	/**
	 * Request ids that are passed to onRequest and matched again in onPostSuccess; SELECT_BANK is
	 * used instead as the startActivityForResult code checked in onActivityResult.
	 */
	private final int ADD_CARD = 0;
	private final int BIND_CARD = 1;
	private final int SELECT_BANK = 2;
	private final int GET_BANK_LIMIT = 3;
	private final int REQUEST_BANK_CARD = 4;

	private MyTextView tv_name;

	private MyTextView tv_bank_tag;
	private MyEditText et_bank_num;
	private EditText et_phone;
	private View tv_bind_bank_info_register;
	private View mBtnNext;
	private TextView mTvBankLimitTips;
	private View mIvBack;
	private View iv_phone_info;
	/**
	 * mBankName is the display name used to match limit entries, while mBankTag is the code sent
	 * to the server as Card.bankName.
	 */
	private String mBankName;
	/**
	 * Built in the ADD_CARD click and reused through the add, bind and reload steps; it is null
	 * until the next button passes validation.
	 */
	private Card mCard;
	private String mBankTag;

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_bind_bank_info;
	}

	@Override
	protected void initView() {
		tv_name = (MyTextView) findViewById(R.id.tv_name);
		mIvBack = findViewById(R.id.iv_back);
		mBtnNext = findViewById(R.id.btn_next);
		tv_bank_tag = (MyTextView) findViewById(R.id.tv_bank_tag);
		et_bank_num = (MyEditText) findViewById(R.id.et_bank_num);
		et_phone = (EditText) findViewById(R.id.et_phone);
		mTvBankLimitTips = (TextView) findViewById(R.id.tv_limit_tips);
		tv_bind_bank_info_register = findViewById(R.id.tv_bind_bank_info_register);
		iv_phone_info = findViewById(R.id.iv_phone_info);
	}

	/**
	 * Builds a launch intent carrying the bank tag and name under the extras keys "bankTag" and
	 * "bankName".
	 */
	public static Intent getIntent(Context context, String bankTag, String bankName){
		Intent intent = new Intent(context,BankInfoActivity.class);
		intent.putExtra("bankTag", bankTag);
		intent.putExtra("bankName", bankName);
		return intent;
	}
	@Override
	protected void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		tv_bind_bank_info_register.setOnClickListener(this);
		iv_phone_info.setOnClickListener(this);
		tv_bank_tag.setOnClickListener(this);
		// Regroups the card number into blocks of four as the user types.
		et_bank_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only single-character inserts are reformatted, so deletions and pastes keep
				// their text. The setText below fires this callback again with count equal to the
				// new text length (over 4), which keeps it from recursing.
				if (count == 1) {
					String temp = s.toString().replaceAll(" ", "");
					if (temp.length() > 4) {
						String regex = "(.{" + 4 + "})";
						temp = temp.replaceAll(regex, "$1 ");
						// Drops the space added after a final full block, e.g. "12345678" becomes
						// "1234 5678 " and then "1234 5678".
						if (temp.substring(temp.length() - 1, temp.length()).equals(" ")) {
							temp = temp.substring(0, temp.length() - 1);
						}
						// The cursor is moved to the end because setText would otherwise reset it.
						et_bank_num.setText(temp);
						et_bank_num.setSelection(temp.length());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void initData() {
		// The real name is shown only when customInfo exists; the phone is filled in either way.
		if (XCApplication.userAllInfo.customInfo != null){
			tv_name.setText(XCApplication.userAllInfo.customInfo.realName);
			tv_name.setTextColor(getResources().getColor(R.color.text_color));
		}
		et_phone.setText(XCApplication.userAllInfo.phone);
		et_phone.setTextColor(getResources().getColor(R.color.text_color));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_bank_tag:
				startActivityForResult(new Intent(this,BankBindSelectActivity.class),SELECT_BANK);
				break;
			case R.id.iv_phone_info:
				CommonDialog cd = new CommonDialog(this, R.style.commonDialog, null, "银行卡对应的预留手机号码", "我知道了", null);
				cd.show();
				break;
			case R.id.tv_bind_bank_info_register:
				JumpIntent.jumpURL(this, UrlConstant.AGREEMENT_BINDBANKCARD,"银行卡绑定协议");
				break;
			case R.id.btn_next:
				if (Check.isEmpty(et_bank_num)) {
					MyToast.showToast(this, "请填写<银行卡号>");
					return;
				}
				// A missing phone and an unselected bank both produce the same bank-selection
				// message.
				if (Check.isEmpty(et_phone) || Check.isEmpty(mBankTag)){
					MyToast.showToast(this, "请选择正确的<银行>");
					return;
				}
				mCard = new Card();
				mCard.bankMobile = et_phone.getText().toString();
				// The display spaces added by the text watcher are stripped before sending.
				mCard.bankNum = et_bank_num.getText().toString().replaceAll(" ", "");
				mCard.bankName = mBankTag;
				Gson gson = new Gson();
				String json = gson.toJson(mCard);
				RequestParams params = new RequestParams(UrlConstant.BANKCARD_ADD);
				// The card JSON travels encrypted in a single "json" body field.
				params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_16B"));
				onRequest(ADD_CARD, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
				break;
		}
	}
	/**
	 * Replaced by the list returned for GET_BANK_LIMIT.
	 */
	private ArrayList<BankCardLimit> bankCardLimits = new ArrayList<>();
	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		switch (postId){
			// Runs after the add and bind steps have both succeeded, so the stored card is marked
			// verified before the card list is reloaded.
			case BIND_CARD:
				mCard.verified = true;
				XCApplication.userAllInfo.bankcardInfo = mCard;
				MyToast.showMyToast(BankInfoActivity.this, true, (String) obj);
				requestBankCard();
				break;
			case ADD_CARD:
				// keep the first 5 and last 4 digits, mask the rest
				int length = mCard.bankNum.length();
				// For example, a 16-digit number gives 7 stars, so "6222021234567890" becomes
				// "62220*******7890". Numbers of 9 digits or fewer are stored unmasked.
				if (mCard.bankNum.length() > 9){
					String gap = "";
					for (int i =0;i < length - 9;i++) {
						gap += "*";
					}
					mCard.bankNum = (mCard.bankNum.substring(0,5) + gap) + mCard.bankNum.substring(length - 4);
				}
				XCApplication.userAllInfo.bankcardInfo = mCard;
				// The card is stored before binding, and the masked number is what userAllInfo
				// keeps from here on.
				bindCard();
				break;
			case GET_BANK_LIMIT:
				// The payload is the list typed by the TypeToken given in getBaknLimit.
				bankCardLimits = (ArrayList)obj;
				for (int i = 0;i < bankCardLimits.size();i ++){
					BankCardLimit bankCardLimit = bankCardLimits.get(i);
					// Entries are matched on the display name. If several match, the last one sets
					// the tips; if none match, the tips text is left unchanged.
					if (bankCardLimit.bankName.equals(mBankName)){
						// A limit of -1.0 is shown with the "no limit" wording instead of a
						// number. Only one side can be shown as unlimited, since the per-order
						// check wins.
						if (bankCardLimit.limitMoneyPerOrder == -1.0){
							StringBuilder sBuilder = new StringBuilder();
							sBuilder.append("单笔最高还款无限额，").append("单日最高还款限额").append(bankCardLimit.limitMoneyPerDay).append("元");
							mTvBankLimitTips.setText(sBuilder.toString());
						}else if (bankCardLimit.limitMoneyPerDay == -1.0){
							StringBuilder sBuilder = new StringBuilder();
							sBuilder.append("单笔最高还款限额").append(bankCardLimit.limitMoneyPerOrder).append("元，").append("单日最高还款无限额");
							mTvBankLimitTips.setText(sBuilder.toString());
						}else{
							StringBuilder sBuilder = new StringBuilder();
							sBuilder.append("单笔最高还款限额").append(bankCardLimit.limitMoneyPerOrder).append("元，").append("单日最高还款限额").append(bankCardLimit.limitMoneyPerDay).append("元");
							mTvBankLimitTips.setText(sBuilder.toString());
						}
					}
				}
				break;
			case REQUEST_BANK_CARD:
				// Saving the reloaded card list ends the add-and-bind flow, and finish also
				// uploads the page log.
				XCApplication.userAllInfo.getBankDto = (GetBankDto)obj;
				finish();
				break;
		}
	}
	private void bindCard(){
		RequestParams params = new RequestParams(UrlConstant.BANKCARD_BIND);
		onRequest(BIND_CARD, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
	}
	private void requestBankCard(){
		RequestParams params = new RequestParams(UrlConstant.BANKCARD_GETMINE);
		onRequest(REQUEST_BANK_CARD, HttpMethod.GET, params, new TypeToken<BaseDto<GetBankDto>>(){}.getType());
	}
	/**
	 * Sends a page-stay record, with device details and any logs collected by the name, bank and
	 * card-number widgets, to ETLogUService as JSON.
	 */
	private void uploadLog(){
		ETLogBase eTLogBase = new ETLogBase();
		eTLogBase.uid = PreferencesUtils.getString(this, "USER_ID");
		eTLogBase.deviceToken = Utils.getUniquePsuedoID();
		eTLogBase.model = Build.MODEL;
		eTLogBase.systemVersion = "Android-" + Build.VERSION.RELEASE;
		eTLogBase.pageStay.pageName = "银行卡";
		eTLogBase.pageStay.enterTimeMillis = mEnterTimeMillis;
		// The stay time is the elapsed time since mEnterTimeMillis, measured when finish runs.
		eTLogBase.pageStay.stayTimeMillis = System.currentTimeMillis() - mEnterTimeMillis;
		if (tv_name.getLog() != null){
			eTLogBase.log.add(tv_name.getLog());
		}
		if (tv_bank_tag.getLog() != null){
			eTLogBase.log.add(tv_bank_tag.getLog());
		}
		if (et_bank_num.getLog() != null){
			eTLogBase.log.add(et_bank_num.getLog());
		}
		Gson gson = new Gson();
		String json = gson.toJson(eTLogBase);
		startService(ETLogUService.getIntent(this, json));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed bank pick updates the selection; a cancelled pick keeps the earlier
		// bank.
		if (requestCode == SELECT_BANK && resultCode == RESULT_OK){
			mBankName = data.getStringExtra("bank_name");
			mBankTag = data.getStringExtra("bank_tag");
			tv_bank_tag.setText(mBankName);
			tv_bank_tag.setTextColor(getResources().getColor(R.color.text_color));
			// Limits are requested again on every new bank pick, so the tips follow the current
			// choice.
			getBaknLimit();
		}
	}
	private void getBaknLimit(){
		RequestParams params = new RequestParams(UrlConstant.GET_LIMITE);
		onRequest(GET_BANK_LIMIT, HttpMethod.GET, params, new TypeToken<BaseDto<List<BankCardLimit>>>(){}.getType());
	}
	/**
	 * Every finish call, whether from the back icon or the end of the bind flow, uploads the log
	 * before closing.
	 */
	@Override
	public void finish() {
		uploadLog();
		super.finish();
	}
}
