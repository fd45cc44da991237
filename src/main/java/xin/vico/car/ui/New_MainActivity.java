package xin.vico.car.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.ui.activity.MainBankFragment;
import xin.vico.car.ui.activity.MainCheckContractFragment;
import xin.vico.car.ui.activity.MainContractFragment;
import xin.vico.car.ui.activity.MainLoaningFragment;
import xin.vico.car.ui.activity.New_InputInfoFragment;
import xin.vico.car.ui.activity.New_MainCheckingFragment;
import xin.vico.car.ui.activity.New_MainExtendLimitAuditingFragment;
import xin.vico.car.ui.activity.New_MainExtendLimitFailedFragment;
import xin.vico.car.ui.activity.New_MainExtendLimitNeedSupplyingFragment;
import xin.vico.car.ui.activity.New_MainNeedSupplyingFragment;
import xin.vico.car.ui.activity.New_MainOverdueFragment;
import xin.vico.car.ui.activity.New_MainRepaymentFragment;
import xin.vico.car.ui.activity.New_MainWaitCustomerPay;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;

/**
 * Home of the loan app: one page in R.id.content, chosen by XCApplication.borrowDto.borrowState.
 * With extra isActive false, or no borrow known yet, a logged-in user's borrow is fetched again
 * first. The pages may replace themselves in R.id.content; this screen swaps the page only when
 * the state asks for another one. Pull-down refresh goes to the page when it is a
 * SwipeRefreshLayout.OnRefreshListener, else a logged-in user's borrow is fetched again; the
 * pages switch it off and on with the broadcast "refresh" (extra refreshAble). Extra carName is
 * read by the input page for the apply form.
 */
public class New_MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	private final int REQUEST_BORROW_GET = 1;

	private SwipeRefreshLayout swipe_refresh;
	// Class of the page last put in R.id.content for the borrow state.
	private Class<?> shownPage;

	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			swipe_refresh.setEnabled(intent.getBooleanExtra("refreshAble", true));
		}
	};

	@Override
	protected int initLayoutRes() {
		return R.layout.new_activity_main;
	}

	@Override
	protected void initView() {
		swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
	}

	@Override
	protected void initListener() {
		swipe_refresh.setOnRefreshListener(this);
		registerReceiver(refreshReceiver, new IntentFilter("refresh"));
	}

	@Override
	protected void initData() {
		// A page asked for by a push notification opens once, over this screen.
		if (XCApplication.toPageActivity != null) {
			startActivity(XCApplication.toPageActivity);
			XCApplication.toPageActivity = null;
		}
		if (!Check.isEmpty(XCApplication.userAllInfo.cid)
				&& (!getIntent().getBooleanExtra("isActive", true) || XCApplication.borrowDto == null)) {
			requestGetBorrow();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateView();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	private void requestGetBorrow() {
		RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
		onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
		}.getType());
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		super.onPostSuccess(postId, result, obj);
		if (postId == REQUEST_BORROW_GET) {
			XCApplication.borrowDto = (BorrowDto) obj;
			updateView();
		}
	}

	private void updateView() {
		Fragment page = pageForState();
		if (page.getClass() != shownPage) {
			shownPage = page.getClass();
			getSupportFragmentManager().beginTransaction().replace(R.id.content, page).commitAllowingStateLoss();
		}
	}

	/**
	 * No borrow, or a finished or unknown state, gives the input page with the two loan entries.
	 */
	private Fragment pageForState() {
		BorrowDto borrow = XCApplication.borrowDto;
		String state = borrow == null ? null : borrow.borrowState;
		if ("Auditing".equals(state) || "CustomerHasPay".equals(state)) {
			return new New_MainCheckingFragment();
		} else if ("NeedSupplying".equals(state)) {
			return new New_MainNeedSupplyingFragment();
		} else if ("SignContract".equals(state) && !borrow.isBankCardVerified) {
			return new MainBankFragment();
		} else if ("SignContract".equals(state)) {
			return new MainContractFragment();
		} else if ("VerifyContract".equals(state)) {
			return new MainCheckContractFragment();
		} else if ("Loaning".equals(state)) {
			return new MainLoaningFragment();
		} else if ("Repayment".equals(state)) {
			return new New_MainRepaymentFragment();
		} else if ("Overdue".equals(state)) {
			return new New_MainOverdueFragment();
		} else if ("ExtendLimitAuditing".equals(state)) {
			return new New_MainExtendLimitAuditingFragment();
		} else if ("ExtendLimitNeedSupplying".equals(state)) {
			return new New_MainExtendLimitNeedSupplyingFragment();
		} else if ("ExtendLimitFailed".equals(state)) {
			return new New_MainExtendLimitFailedFragment();
		} else if ("WaitCustomerPayActivity".equals(state)) {
			return new New_MainWaitCustomerPay();
		}
		return new New_InputInfoFragment();
	}

	@Override
	public void onRefresh() {
		Fragment page = getSupportFragmentManager().findFragmentById(R.id.content);
		if (page instanceof SwipeRefreshLayout.OnRefreshListener) {
			((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
		} else if (!Check.isEmpty(XCApplication.userAllInfo.cid)) {
			requestGetBorrow();
		}
		swipe_refresh.setRefreshing(false);
	}

	@Override
	public void onClick(View v) {
	}
}
