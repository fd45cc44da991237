/*
 * Shows a loan whose audit needs more documents, filling amount, borrow time and month count from
 * the shared XCApplication.borrowDto into a reused checking layout. Tapping the supply text opens
 * a dialog showing the audit message. Confirming sends an encrypted resubmit request carrying only
 * the loan's bid. When that request succeeds, the screen moves to LoanCheckingActivity and closes
 * itself.
 */
package xin.vico.car.ui.activity.loan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;

/**
 * 工作：需要补充资料的界面
 */
public class NeedSupplyingActivity extends BaseActivity {

	private TextView tvMonth;
	private TextView tvAmount;
	private TextView tvTime;

	private TextView tvState;
	private TextView tvSupply;
	private TextView tvTitle;

	private Button btnDetail;

	private final static int REQUEST_AGAIN = 0;

	@Override
	protected int initLayoutRes() {
		return R.layout.fragment_loan_checking;
	}

	@Override
	protected void initView() {
		tvMonth = (TextView) findViewById(R.id.tv_month);
		tvAmount = (TextView) findViewById(R.id.tv_amount);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvSupply = (TextView) findViewById(R.id.tv_supply);
		tvState = (TextView) findViewById(R.id.tv_state);
		tvTitle = (TextView) findViewById(R.id.tv_title);

		btnDetail = (Button) findViewById(R.id.btn_detail);
	}

	@Override
	protected void initListener() {
		tvSupply.setOnClickListener(this);
		btnDetail.setOnClickListener(this);
	}

	/**
	 * The layout is shared with the checking screen, so the state, title and supply texts are
	 * overwritten here. If borrowDto is null, the layout keeps its own texts.
	 */
	@Override
	protected void initData() {

		// 根据借款错误的信息处理，填充界面
		if (XCApplication.borrowDto != null) {
			tvAmount.setText("¥" + XCApplication.borrowDto.auditInfo.amount);
			tvTime.setText(XCApplication.borrowDto.auditInfo.borrowTime);
			tvMonth.setText(XCApplication.borrowDto.auditInfo.month + "");
			tvState.setText("需补充资料");
			tvTitle.setText("需补充资料");
			tvSupply.setText("补充资料");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_detail:
			startActivity(new Intent(this, LoanInfoActivity.class));
			break;
		case R.id.tv_supply:
			// The dialog needs the audit message and the later request needs the bid, both taken
			// from borrowDto, so nothing opens without it.
			if (XCApplication.borrowDto == null) {
				break;
			}
			CommonIconDialog commonIconDialog = new CommonIconDialog(
					NeedSupplyingActivity.this, R.style.commonDialog,
					new CommonDialogListener() {
						@Override
						public void ok() {
							// 重新审核的接口
							requestAgain();
						}

						@Override
						public void cancle() {
						}
					}, R.drawable.icon_dialog_needsupplying,
					XCApplication.borrowDto.auditMsg, "重新审核", "取消");
			commonIconDialog.show();
			break;
		}

	}

	// 重新审核
	private void requestAgain() {
		// Only bid is set. The object is serialized with Gson, encrypted with RRCrypto.encryptAES
		// and posted as the form field "json", and the reply is parsed as BaseDto<String>.
		BorrowDto borrowDto = new BorrowDto();
		borrowDto.bid = XCApplication.borrowDto.bid;
		Gson gson = new Gson();
		String json = gson.toJson(borrowDto);
		RequestParams params = new RequestParams(UrlConstant.BORROW_RECOMMIT);
		params.addBodyParameter("json",
				RRCrypto.encryptAES(json, "REPLACE_WITH_KEY"));
		Type type = new TypeToken<BaseDto<String>>() {
		}.getType();
		onRequest(REQUEST_AGAIN, HttpMethod.POST, params, type);
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object data) {
		// super runs first so the base class's shared success handling still applies before this
		// screen navigates away.
		super.onPostSuccess(postId, result, data);
		switch (postId) {
		case REQUEST_AGAIN:
			startActivity(new Intent(NeedSupplyingActivity.this,
					LoanCheckingActivity.class));
			// finish removes this screen so going back from the checking screen does not return to
			// a loan that has already been resubmitted.
			finish();
			break;
		}
	}
}
