/*
 * Shows the user's bound bank card and the repayment limits for that card's bank. Each time the
 * screen resumes it sends two GET requests, one for the card and one for the per-bank limit list,
 * and both answers arrive in onPostSuccess under their request ids. The card answer is stored in
 * XCApplication.userAllInfo.getBankDto and drawn by fillData. The limit answer is matched against
 * that stored card's bank by setLimitText. The title-bar button leads to BankInfoActivity and is
 * shown only when the card is not verified.
 */
package xin.vico.car.ui.activity.loan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BankCardLimit;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.GetBankDto;
import xin.vico.car.ui.BankInfoActivity;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.BankUtils;

public class MyWalletActivity extends BaseActivity implements
		View.OnClickListener {

	// 标题栏的控件
	private View iv_back;
	private TextView tv_title, tv_right;
	private TextView tv_limit_tips;
	private ImageView bank_logo;
	private TextView bank_id;
	private TextView bank_tel;
	private String tel;
	private ImageView bank_verified;
	
	/**
	 * Request ids used to route each response in onPostSuccess; they must stay distinct from each
	 * other.
	 */
	private final int GET_BANK_LIMIT = 8;
	private final int REQUEST_BANK_CARD = 9;  // 获取银行卡信息

	/**
	 * Layout shared with the card-binding views; initView looks up its widgets by id.
	 */
	@Override
	protected int initLayoutRes() {
		return R.layout.activity_bank;
	}

	@Override
	protected void initView() {
		// 找控件
		iv_back = findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_limit_tips = (TextView) findViewById(R.id.tv_limit_tips);
		// 设置界面剩余元素的可见性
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
		// 设置标题栏的标题
		tv_title.setText(R.string.bank);
		// 设置标题栏右边的文字标题
		tv_right.setText("重新绑定");
	}

	/**
	 * Both requests are sent on every resume, not only on create, so returning from
	 * BankInfoActivity after rebinding shows the new card and its limits.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		requestGet();
		getBaknLimit();
	}
	
	
	private void requestGet() {
    	RequestParams params = new RequestParams(UrlConstant.BANKCARD_GETMINE);
    	// The anonymous TypeToken keeps the generic type BaseDto<GetBankDto> so the response
    	// parser can build the typed object that onPostSuccess later casts.
    	Type type = new TypeToken<BaseDto<GetBankDto>>() {}.getType();
    	onRequest(REQUEST_BANK_CARD, HttpMethod.GET, params, type);	
    }
    
    
    private void getBaknLimit() {
    	RequestParams params = new RequestParams(UrlConstant.GET_LIMITE);
    	// A List type here is what lets onPostSuccess cast the data to ArrayList, since Gson
    	// builds List fields as ArrayList by default.
    	Type type = new TypeToken<BaseDto<List<BankCardLimit>>>() {}.getType();
    	onRequest(GET_BANK_LIMIT, HttpMethod.GET, params, type);
    }
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_right:
			startActivity(new Intent(this, BankInfoActivity.class));
			break;
		case R.id.bank_tel:
			//	拨打电话
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bank_tel.getText().toString().replace("银行客服电话：", ""))));
			break;
		}
	}
	
	/**
	 * Starts empty so setLimitText has nothing to match before the limit response arrives; it is
	 * replaced wholesale by each response.
	 */
	private ArrayList<BankCardLimit> bankCardLimits = new ArrayList<BankCardLimit>();
	@Override
	protected void onPostSuccess(int postId, String result, Object data) {
		switch (postId) {
		case GET_BANK_LIMIT:
			bankCardLimits = (ArrayList<BankCardLimit>) data;
			setLimitText();
			break;
		case REQUEST_BANK_CARD:
			// The card is stored globally before drawing; setLimitText reads the bank name from
			// this stored copy, not from a field of this activity.
			XCApplication.userAllInfo.getBankDto = (GetBankDto) data;
			fillData((GetBankDto) data);
			break;
		default:
			break;
		}
	}
	

	/**
	 * Converts the card's bank code with BankUtils.getBanNameWithCode and compares it with each
	 * limit entry's bankName. A value of -1.0 means no limit for that period. For example, a
	 * per-order limit of 5000 with a per-day limit of -1 gives "单笔最高还款限额5000…元，单日最高还款无限额". The
	 * loop does not break, so if several entries match, the last one's text is the one left on
	 * screen.
	 */
	private void setLimitText(){
		for(int i = 0; i < bankCardLimits.size(); i++){
			BankCardLimit bankCardLimit = bankCardLimits.get(i);
			if(bankCardLimit.bankName.equals(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName))){
				if(bankCardLimit.limitMoneyPerOrder == -1.0){
					StringBuilder sBuilder = new StringBuilder();
					sBuilder.append("单笔最高还款无限额，").append("单日最高还款限额").append(bankCardLimit.limitMoneyPerDay).append("元");
					tv_limit_tips.setText(sBuilder.toString());
				}else if(bankCardLimit.limitMoneyPerDay == -1.0){
					StringBuilder sBuilder = new StringBuilder();
					sBuilder.append("单笔最高还款限额").append(bankCardLimit.limitMoneyPerOrder).append("元，").append("单日最高还款无限额");
					tv_limit_tips.setText(sBuilder.toString());
				}else{
					StringBuilder sBuilder = new StringBuilder();
					sBuilder.append("单笔最高还款限额").append(bankCardLimit.limitMoneyPerOrder).append("元，").append("单日最高还款限额").append(bankCardLimit.limitMoneyPerDay).append("元");
					tv_limit_tips.setText(sBuilder.toString());
				}
			}
		}
		
		
	}
	
	// 把银行卡的数据放到控件上
    private void fillData(GetBankDto bankDto) {
    	// A null card leaves the logo, number and verified views as they were.
    	if (null == bankDto) {
    		return;
    	}
    	
    
    	// Each known bank code picks its logo and a label-prefixed service number that onClick
    	// later strips down for dialing.
    	if(bankDto.bankName.equals("icbc")){
    		
    		bank_logo.setImageResource(R.drawable.ic_icbc);
    		bank_tel.setText("银行客服电话：95588");
    		
    	}else if(bankDto.bankName.equals("abc")){
    		
    		bank_logo.setImageResource(R.drawable.ic_abc);
    		bank_tel.setText("银行客服电话：95599");
    		
    	}else if(bankDto.bankName.equals("boc")){
    		
    		bank_logo.setImageResource(R.drawable.ic_boc);
    		bank_tel.setText("银行客服电话：95566");
    		
    	}else if(bankDto.bankName.equals("ccb")){
    		
    		bank_logo.setImageResource(R.drawable.ic_ccb);
    		bank_tel.setText("银行客服电话：95533");
    		
    	}else if(bankDto.bankName.equals("psbc")){
    		
    		bank_logo.setImageResource(R.drawable.ic_psbc);
    		bank_tel.setText("银行客服电话：95580");
    		
    	}else if(bankDto.bankName.equals("clb")){
    		
    		bank_logo.setImageResource(R.drawable.ic_clb);
    		bank_tel.setText("银行客服电话：95561");
    		
    	}else if(bankDto.bankName.equals("ceb")){
    		
    		bank_logo.setImageResource(R.drawable.ic_ceb);
    		bank_tel.setText("银行客服电话：95595");
    		
    	}else if(bankDto.bankName.equals("ecltlc")){
    		
    		bank_logo.setImageResource(R.drawable.ic_ecltlc);
    		bank_tel.setText("银行客服电话：95558");
    		
    	}else if(bankDto.bankName.equals("bocom")){
    		
    		bank_logo.setImageResource(R.drawable.ic_bocom);
    		bank_tel.setText("银行客服电话：95559");
    		
    	}else if(bankDto.bankName.equals("pab")){
    		
    		bank_logo.setImageResource(R.drawable.ic_pab);
    		bank_tel.setText("银行客服电话：95511");
    		
    	}else if(bankDto.bankName.equals("hxb")){
    		
    		bank_logo.setImageResource(R.drawable.ic_huaxia_bank);
    		bank_tel.setText("银行客服电话：95577");
    		
    	}else if(bankDto.bankName.equals("cmbc")){
    		
    		bank_logo.setImageResource(R.drawable.ic_minsheng_bank);
    		bank_tel.setText("银行客服电话：95568");
    		
    	}else if(bankDto.bankName.equals("spdb")){
    		
    		bank_logo.setImageResource(R.drawable.ic_pudong_development_bank);
    		bank_tel.setText("银行客服电话：95528");
    		
    	}else if(bankDto.bankName.equals("gdb")){
    		
    		bank_logo.setImageResource(R.drawable.ic_guangdong_development_ban);
    		bank_tel.setText("银行客服电话：400-830-8003");
    		
    	}else if(bankDto.bankName.equals("cmb")){
    		
    		bank_logo.setImageResource(R.drawable.ic_bank_zhaos);
    		bank_tel.setText("银行客服电话：95555");
    		
    	}else if(bankDto.bankName.equals("bob")){
    		
    		bank_logo.setImageResource(R.drawable.ic_bank_beij);
    		bank_tel.setText("银行客服电话：95526");
    		
    	}else if(bankDto.bankName.equals("bos")){
    		
    		bank_logo.setImageResource(R.drawable.ic_shanghaibank);
    		bank_tel.setText("银行客服电话：95594");
    		
    	}else if(bankDto.bankName.equals("bmrc")){
    		
    		bank_logo.setImageResource(R.drawable.ic_bank_nongs);
    		bank_tel.setText("银行客服电话：400-669-6198");
    		
    	}else{
    		
    		// An unknown code hides the logo and phone views rather than showing stale or empty
    		// content. INVISIBLE keeps their layout space.
    		bank_logo.setVisibility(View.INVISIBLE);
    		bank_tel.setVisibility(View.INVISIBLE);
    	}
    			
    	String input = bankDto.bankNum;
    	// Inserts a space after every group of four characters. For example, "6222021234567890"
    	// becomes "6222 0212 3456 7890 " with a trailing space, and a 19-digit number ends with a
    	// final group of 3.
    	String regex = "(.{4})";
  
    	input = input.replaceAll(regex, "$1 ");
    	bank_id.setText(input);
    	
    	// A verified card hides the rebinding entry, while an unverified one shows it so the user
    	// can bind again.
    	if (bankDto.verified) {
    		bank_verified.setImageResource(R.drawable.pic_authentication);
    		tv_right.setVisibility(View.GONE);
    	} else {
    		bank_verified.setImageResource(R.drawable.pic_no_authentication);
    		tv_right.setVisibility(View.VISIBLE);
    	}
    	
    }

}
