/*
 * Displays the user's bound bank card: logo, spaced card number, service phone, verification badge
 * and repayment limits. Each onResume fetches the card, and the success callback stores it in
 * XCApplication.userAllInfo.getBankDto. If no card comes back, the user is sent to
 * BankInfoActivity and this screen closes. Otherwise the limit list is requested and the card is
 * drawn. The limit response is matched against the stored card, so it depends on that field being
 * set first.
 */
package xin.vico.car.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BankCardLimit;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.GetBankDto;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.BankUtils;

/**
 * 银行卡
 * 
 */
public class PersonalBankActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_title, tv_right,tv_limit_tips;
	private View iv_back;

	private ImageView bank_logo;
	private TextView bank_id, bank_tel;
	private ImageView bank_verified;
	private String tel;

	/**
	 * Request ids passed to onRequest and matched in onPostSuccess to tell the two responses
	 * apart.
	 */
	private final int GET_BANK_LIMIT = 8;
	private final int REQUEST_BANK_CARD = 9;
	private ArrayList<BankCardLimit> bankCardLimits = new ArrayList<BankCardLimit>();

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_bank;
	}

	@Override
	protected void initView() {
		iv_back = findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_limit_tips = (TextView) findViewById(R.id.tv_limit_tips);
		
		// The re-bind button stays hidden until fillData finds an unverified card.
		tv_right.setVisibility(View.GONE);

		bank_logo = (ImageView) findViewById(R.id.bank_logo);
		bank_id = (TextView) findViewById(R.id.bank_id);
		bank_tel = (TextView) findViewById(R.id.bank_tel);
		bank_tel.setOnClickListener(this);
		bank_verified = (ImageView) findViewById(R.id.bank_verified);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		tv_title.setText(R.string.bank);
		tv_right.setText("重新绑定");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetching on every resume refreshes the card after the user returns from
		// BankInfoActivity.
		requestGet();
	}

	private void requestGet() {
		RequestParams params = new RequestParams(UrlConstant.BANKCARD_GETMINE);
		onRequest(REQUEST_BANK_CARD, HttpMethod.GET, params,
				new TypeToken<BaseDto<GetBankDto>>() {
				}.getType());
	}

	private void getBaknLimit(){
		RequestParams params = new RequestParams(UrlConstant.GET_LIMITE);
		onRequest(GET_BANK_LIMIT, HttpMethod.GET,
				params, new TypeToken<BaseDto<List<BankCardLimit>>>() {
				}.getType());
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_right:
			startActivity(new Intent(PersonalBankActivity.this,
					BankInfoActivity.class));
			break;
		case R.id.bank_tel:
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ bank_tel.getText().toString().replace("银行客服电话：", ""))));
			break;
		}
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		switch (postId) {
		case REQUEST_BANK_CARD:
			// The card is stored globally before getBaknLimit is sent, because setLimitText later
			// reads its bankName.
			XCApplication.userAllInfo.getBankDto = (GetBankDto) obj;
			if(XCApplication.userAllInfo.getBankDto==null){
				startActivity(new Intent(PersonalBankActivity.this,
						BankInfoActivity.class));
				finish();
			}else{
				getBaknLimit();
				this.fillData((GetBankDto) obj);
			}
			break;
		case GET_BANK_LIMIT:
			bankCardLimits=(ArrayList<BankCardLimit>) obj;
			setLimitText();
			break;
		}
	}
	
	private void setLimitText(){
		for(int i=0;i<bankCardLimits.size();i++){
			BankCardLimit bankCardLimit=bankCardLimits.get(i);
			// The limit entry is chosen by comparing its bankName with the name that BankUtils
			// returns for the card's code. If several entries match, the last one's text stays.
			if(bankCardLimit.bankName.equals(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName))){
				// A limit of -1 means no cap. For example, a per-order limit of 5000 and a per-day
				// limit of -1 produce "单笔最高还款限额5000元，单日最高还款无限额".
				if(bankCardLimit.limitMoneyPerOrder==-1){
					StringBuilder sBuilder=new StringBuilder();
					sBuilder.append("单笔最高还款无限额，").append("单日最高还款限额")
							.append(bankCardLimit.limitMoneyPerDay).append("元");
					tv_limit_tips.setText(sBuilder.toString());
				}else if (bankCardLimit.limitMoneyPerDay==-1) {
					StringBuilder sBuilder=new StringBuilder();
					sBuilder.append("单笔最高还款限额")
							.append(bankCardLimit.limitMoneyPerOrder).append("元，")
							.append("单日最高还款无限额");
					tv_limit_tips.setText(sBuilder.toString());
				}else {
					StringBuilder sBuilder=new StringBuilder();
					sBuilder.append("单笔最高还款限额")
							.append(bankCardLimit.limitMoneyPerOrder).append("元，")
							.append("单日最高还款限额")
							.append(bankCardLimit.limitMoneyPerDay).append("元");
					tv_limit_tips.setText(sBuilder.toString());
				}
				
			}
		}
	}
	
	private void fillData(GetBankDto obj) {
		if (obj != null) {
			// Maps the card's bank code to a logo and a service-line label. An unrecognised code
			// makes both invisible, which keeps their layout space.
			if (obj.bankName.equals("icbc")) {
				bank_logo.setImageResource(R.drawable.ic_icbc);
				bank_tel.setText("银行客服电话：95588");
			} else if (obj.bankName.equals("abc")) {
				bank_logo.setImageResource(R.drawable.ic_abc);
				bank_tel.setText("银行客服电话：95599");
			} else if (obj.bankName.equals("boc")) {
				bank_logo.setImageResource(R.drawable.ic_boc);
				bank_tel.setText("银行客服电话：95566");
			} else if (obj.bankName.equals("ccb")) {
				bank_logo.setImageResource(R.drawable.ic_ccb);
				bank_tel.setText("银行客服电话：95533");
			} else if (obj.bankName.equals("psbc")) {
				bank_logo.setImageResource(R.drawable.ic_psbc);
				bank_tel.setText("银行客服电话：95580");
			} else if (obj.bankName.equals("clb")) {
				bank_logo.setImageResource(R.drawable.ic_clb);
				bank_tel.setText("银行客服电话：95561");
			} else if (obj.bankName.equals("ceb")) {
				bank_logo.setImageResource(R.drawable.ic_ceb);
				bank_tel.setText("银行客服电话：95595");
			} else if (obj.bankName.equals("ecltlc")) {
				bank_logo.setImageResource(R.drawable.ic_ecltlc);
				bank_tel.setText("银行客服电话：95558");
			} else if (obj.bankName.equals("bocom")) {
				bank_logo.setImageResource(R.drawable.ic_bocom);
				bank_tel.setText("银行客服电话：95559");
			} else if (obj.bankName.equals("pab")) {
				bank_logo.setImageResource(R.drawable.ic_pab);
				bank_tel.setText("银行客服电话：95511");
			} else if (obj.bankName.equals("hxb")) {// 华夏
				bank_logo.setImageResource(R.drawable.ic_huaxia_bank);
				bank_tel.setText("银行客服电话：95577");
			} else if (obj.bankName.equals("cmbc")) {// 民生
				bank_logo.setImageResource(R.drawable.ic_minsheng_bank);
				bank_tel.setText("银行客服电话：95568");
			} else if (obj.bankName.equals("spdb")) {// 浦发
				bank_logo
						.setImageResource(R.drawable.ic_pudong_development_bank);
				bank_tel.setText("银行客服电话：95528");
			} else if (obj.bankName.equals("gdb")) {// 广发
				bank_logo
						.setImageResource(R.drawable.ic_guangdong_development_ban);
				bank_tel.setText("银行客服电话：400-830-8003");
			} else if (obj.bankName.equals("cmb")) {
				bank_logo.setImageResource(R.drawable.ic_bank_zhaos);
				bank_tel.setText("银行客服电话：95555");
			} else if (obj.bankName.equals("bob")) {// 北京银行
				bank_logo.setImageResource(R.drawable.ic_bank_beij);
				bank_tel.setText("银行客服电话：95526");
			} else if (obj.bankName.equals("bos")) {// 上海银行
				bank_logo.setImageResource(R.drawable.ic_shanghaibank);
				bank_tel.setText("银行客服电话：95594");
			} else if (obj.bankName.equals("bmrc")) {// 农商银行
				bank_logo.setImageResource(R.drawable.ic_bank_nongs);
				bank_tel.setText("银行客服电话：400-669-6198");
			} else {
				bank_logo.setVisibility(View.INVISIBLE);
				bank_tel.setVisibility(View.INVISIBLE);
			}
			String input = obj.bankNum;
			String regex = "(.{4})";
			// Inserts a space after each group of four characters, so "1234567890" becomes "1234
			// 5678 90". A length that is a multiple of four ends with a trailing space.
			input = input.replaceAll(regex, "$1 ");

			bank_id.setText(input);
			// A verified card shows the authenticated badge and hides re-binding. An unverified
			// card shows the other badge and offers "重新绑定".
			if (obj.verified) {
				bank_verified.setImageResource(R.drawable.pic_authentication);
				tv_right.setVisibility(View.GONE);
			} else {
				bank_verified
						.setImageResource(R.drawable.pic_no_authentication);
				tv_right.setVisibility(View.VISIBLE);
			}
		}
	}
}
