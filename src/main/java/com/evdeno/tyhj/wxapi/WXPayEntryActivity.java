/*
 * Receives the WeChat SDK's payment result and decides what the app does next. onCreate and
 * onNewIntent both pass the incoming intent to the SDK, which calls back onResp on this activity.
 * On success, onResp reads a flow marker and an order id back through ShpUtils, then either opens
 * a success screen or calls a static method on the screen that started the payment, and closes
 * itself. Failure and cancellation only show a toast and close.
 */
package com.evdeno.tyhj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evdeno.tyhj.Activity.Home.BuyBoxActivity;
import com.evdeno.tyhj.Activity.Home.FlowPayActivity;
import com.evdeno.tyhj.Activity.Insurance.HardPaySuccessActivity;
import com.evdeno.tyhj.Activity.Insurance.InsurPaySuccessActivity;
import com.evdeno.tyhj.Activity.Modify.HardDetailActivity;
import com.evdeno.tyhj.Activity.Modify.InsurDetailActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private String state;
	private String orderId;
    
    private IWXAPI api;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent decodes the launching intent and calls back onReq or onResp on this
        // activity, so api must be created before this call.
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent runs first so that later getIntent calls return this newest intent rather than
		// the one from onCreate.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only errCode 0 reads state and orderId; -1 and -2 only toast and finish, and any other
		// code matches no branch, so the activity stays open with no toast.
		if (resp.errCode == 0) {
			state = ShpUtils.getState(WXPayEntryActivity.this);
		    orderId = ShpUtils.getOrderid(this);
			ToastUtils.showShortToast(this, "支付成功");
			// The state string picks the follow-up: BuyBox and BuyInsured open a success screen
			// carrying orderId, the other three only call a static setActivity, and a null or
			// unmatched state skips every branch and just finishes.
			if (state!=null&&state.equals("BuyBox")) {
				Intent intent = new Intent(WXPayEntryActivity.this, HardPaySuccessActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				BuyBoxActivity.setActivity();
			}
			else if (state!=null&&state.equals("FlowPay")) {
				FlowPayActivity.setActivity();
			}
			else if(state!=null&&state.equals("HardDetail")) {
				HardDetailActivity.setActivity();
			}
			else if (state!=null&&state.equals("InsurDetail")) {
				InsurDetailActivity.setActivity();
			}
			else if (state!=null&&state.equals("BuyInsured")) {
				// The paid flag is stored before the success screen starts.
				ShpUtils.setPayState(WXPayEntryActivity.this, true);
				Intent intent = new Intent(WXPayEntryActivity.this, InsurPaySuccessActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			}
			finish();
		} else if (resp.errCode   == -1) {   
			ToastUtils.showShortToast(this, "支付失败");	
			finish();
		} else if (resp.errCode   == -2) {   
			ToastUtils.showShortToast(this, "已取消支付");			
			finish();	
		}
	}
}
