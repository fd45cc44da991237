/*
 * Shows a borrow that needs supplementary material and lets the user submit it for review again.
 * No data is fetched here: initData fills the main view and the bottom panel from
 * XCApplication.borrowDto and its auditInfo, which must already be populated. The labels and three
 * panel fields change depending on whether fid is set. The bottom panel slides up and down through
 * open() and close(), with isShow tracking its state. Tapping rl_apply_supply opens a dialog whose
 * confirm button posts the encrypted bid to the recommit endpoint. When that request succeeds, the
 * host's R.id.content container switches to New_MainCheckingFragment.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MainFragmentAnim;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;
import xin.vico.car.widget.MainMenuPopupWindow;
import xin.vico.car.widget.SeekArc;

public class New_MainExtendLimitNeedSupplyingFragment extends BasicFragment implements View.OnClickListener, View.OnTouchListener, ViewPager.OnPageChangeListener{

	private RelativeLayout rl_content;
	private View bantoumingView;//半透明VIEW
    public boolean isShow=false;
	private SeekArc seekArc;
	private LinearLayout pop_layout;
	private ImageView iv_menu;
	private RelativeLayout rl_checking,rl_apply_supply;
	/**
	 * Created on the first successful resubmit and reused on any later one.
	 */
	private New_MainCheckingFragment mMainCheckingFragment;
	private Button btn_amount_tip;
	private TextView tv_check_time,tv_month,tv_main_total_money,
			tv_store_name,tv_store_phone,tv_wait_time,tv_reason,
			tv_pop_amount,tv_pop_month,tv_sale_phone,tv_sale_name,
			tv_car_plate_number,tv_car_size,tv_month_lable,tv_time_lable,tv_amount_label,tv_month_tag;

	@Override
	protected int initLayoutRes() {
		return R.layout.new_fragment_main_needsupplying;
	}

	@Override
	protected void initView(View view) {
		rl_content= (RelativeLayout) view.findViewById(R.id.rl_content);
		bantoumingView=view.findViewById(R.id.bantouming);
		seekArc= (SeekArc) view.findViewById(R.id.seekarc);
		pop_layout= (LinearLayout) view.findViewById(R.id.pop_layout);
		iv_menu= (ImageView) view.findViewById(R.id.iv_menu);
		rl_apply_supply= (RelativeLayout) view.findViewById(R.id.rl_apply_supply);
		rl_checking= (RelativeLayout) view.findViewById(R.id.rl_checking);
		btn_amount_tip= (Button) view.findViewById(R.id.btn_amount_tip);
		tv_main_total_money= (TextView) view.findViewById(R.id.tv_main_total_money);
		tv_month= (TextView) view.findViewById(R.id.tv_month);
		tv_check_time= (TextView) view.findViewById(R.id.tv_check_time);
		tv_month_lable= (TextView) view.findViewById(R.id.tv_month_lable);
		tv_time_lable= (TextView) view.findViewById(R.id.tv_time_lable);


		seekArc.setEnabled(false);
		seekArc.setTouchEnable(false);
		seekArc.setFocusable(false);
		seekArc.setArcFillColor(getResources().getColor(R.color.white));
		// The arc shows a fixed 50% here rather than a value derived from the borrow.
		seekArc.setProgress(50,true);
		seekArc.setProgressWidth(10);
		seekArc.setProgressColor(getResources().getColor(R.color.white));

		// These panel fields are looked up inside pop_layout rather than the root view.
		tv_store_name= (TextView) pop_layout.findViewById(R.id.tv_store_name);
		tv_store_phone= (TextView) pop_layout.findViewById(R.id.tv_store_tel);
		tv_wait_time= (TextView) pop_layout.findViewById(R.id.tv_wait_time);
		tv_pop_amount= (TextView) pop_layout.findViewById(R.id.tv_pop_amount);
		tv_reason= (TextView) pop_layout.findViewById(R.id.tv_reason);
		tv_pop_month= (TextView) pop_layout.findViewById(R.id.tv_pop_month);
		tv_sale_phone= (TextView) pop_layout.findViewById(R.id.tv_sale_phone);
		tv_sale_name= (TextView) pop_layout.findViewById(R.id.tv_sale_name);
		tv_car_plate_number= (TextView) pop_layout.findViewById(R.id.tv_car_plate_number);
		tv_car_size= (TextView) pop_layout.findViewById(R.id.tv_car_size);
		tv_amount_label= (TextView) pop_layout.findViewById(R.id.tv_amount_label);
		tv_month_tag= (TextView) pop_layout.findViewById(R.id.tv_month_tag);

		// Collapses the panel at view creation, leaving a 200 px strip visible; a measured height
		// of 800 gives translationY 600. The 1 ms duration makes this effectively instant. It runs
		// once per view creation, not on each resume.
		pop_layout.measure(0, 0);
		ObjectAnimator oAnimator = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y,pop_layout.getMeasuredHeight()-200);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(oAnimator);
		animatorSet.setDuration(1);
		animatorSet.start();
	}

	@Override
	protected void initListener() {
		iv_menu.setOnClickListener(this);
		bantoumingView.setOnClickListener(this);
		pop_layout.setOnClickListener(this);
		pop_layout.setOnTouchListener(this);
		rl_apply_supply.setOnClickListener(this);
		bantoumingView.setClickable(false);
	}

	@Override
	protected void initData() {

		// When fid is non-empty, the labels and button switch to the car-price texts, and three
		// panel fields are filled from different auditInfo values than in the other branch.
		if (!TextUtils.isEmpty(XCApplication.borrowDto.fid)) {
			tv_month_lable.setText("申请期限(月)");
			tv_amount_label.setText("申请车价(元)");
			tv_month_tag.setText("申请期限(月)");
			btn_amount_tip.setText("申请车价");
			tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.reason);
			tv_reason.setText(XCApplication.borrowDto.auditInfo.outerColor);
			tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.innerColor);
		} else {
			btn_amount_tip.setText("申请金额");
			tv_reason.setText(XCApplication.borrowDto.auditInfo.reason);
			tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.salePhone);
			tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.carPlateNumber);
		}
		tv_store_phone.setText(XCApplication.borrowDto.auditInfo.storePhone);
		// The same auditInfo.amount fills both the main total and the panel amount through
		// Utils.amountConversionFormat.
		tv_main_total_money.setText(Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount));
		tv_month.setText(XCApplication.borrowDto.auditInfo.month + "");
		tv_check_time.setText(XCApplication.borrowDto.auditInfo.borrowTime);
		tv_store_name.setText("门店名称:" + XCApplication.borrowDto.auditInfo.storeName);
		// The hours show as "openTime-closeTime".
		tv_wait_time.setText(XCApplication.borrowDto.auditInfo.openTime + "-" + XCApplication.borrowDto.auditInfo.closeTime);
		tv_pop_amount.setText(Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount) + "");
		tv_pop_month.setText(XCApplication.borrowDto.auditInfo.month + "");
		tv_sale_name.setText(XCApplication.borrowDto.auditInfo.saleName);
		tv_car_size.setText(XCApplication.borrowDto.auditInfo.carName);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the collapsed panel expands it. Tapping it while open only makes the overlay
		// non-clickable and does not close the panel.
		case R.id.pop_layout:
			if(!isShow)
			{
				open();
				bantoumingView.setClickable(true);

			}else {
				bantoumingView.setClickable(false);
			}
			break;
		// Tapping the overlay while the panel is open collapses it.
		case R.id.bantouming:
			if(isShow)
			{
				close();
				bantoumingView.setClickable(false);
			}else {
				bantoumingView.setClickable(true);
			}
			break;
		case R.id.iv_menu:
			MainMenuPopupWindow popupWindow = new MainMenuPopupWindow(getActivity());
			// The negative y offset of the icon's height places the popup over the icon instead of
			// below it.
			popupWindow.showAsDropDown(iv_menu, 0, -iv_menu.getHeight());
			break;

		case R.id.rl_apply_supply:
			// A new dialog is built on every tap and shows auditMsg. Confirming calls
			// requestAgain; cancelling does nothing.
			CommonIconDialog commonIconDialog = new CommonIconDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
				@Override
				public void ok() {
					requestAgain();
				}

				@Override
				public void cancle() {

				}
			}, R.drawable.icon_dialog_needsupplying, XCApplication.borrowDto.auditMsg, "重新审核", "取消");
			commonIconDialog.show();
			break;
		}
	}

	private void requestAgain() {
		// Only bid is set on a fresh BorrowDto, so the serialized JSON carries the borrow id for
		// the resubmit.
		BorrowDto borrowDto = new BorrowDto();
		borrowDto.bid = XCApplication.borrowDto.bid;
		Gson gson = new Gson();
		String json = gson.toJson(borrowDto);
		RequestParams params = new RequestParams(UrlConstant.BORROW_RECOMMIT);

		// The JSON is AES-encrypted by RRCrypto and sent as the "json" body parameter of a POST.
		params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
		onRequest(REQUEST_AGAIN, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
		}.getType());
	}

	/**
	 * Request id matched in onPostSuccess to pick out the resubmit response.
	 */
	private final int REQUEST_AGAIN = 3;
	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		super.onPostSuccess(postId, result, obj);
		switch (postId) {
			case REQUEST_AGAIN:
				// getFragmentManager is the manager that holds this fragment, so the replace swaps
				// this fragment out of R.id.content itself.
				FragmentManager fm = getFragmentManager();
				FragmentTransaction mTransaction = fm.beginTransaction();

				if (mMainCheckingFragment == null) {
					mMainCheckingFragment = new New_MainCheckingFragment();
				}
				mTransaction.replace(R.id.content, mMainCheckingFragment);
				// Allowing state loss keeps the commit from throwing IllegalStateException if the
				// response arrives after the activity has saved its state.
				mTransaction.commitAllowingStateLoss();
				break;
		}
	}

	private void open() {
		isShow=true;
		// Moves the panel up by its measured height, taken in initView.
		MainFragmentAnim.open(getActivity(), isShow, rl_content, pop_layout, bantoumingView, -pop_layout.getMeasuredHeight());
	}

	private void close() {
		isShow=false;
		// Unlike the repayment screen, closing here neither resets the panel's inner sections nor
		// the pager.
		MainFragmentAnim.close(getActivity(), isShow, rl_content, pop_layout, bantoumingView, pop_layout.getMeasuredHeight());

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x,y;
		int lastX,lastY;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x = (int) event.getX();
				y = (int) event.getY();
				// While open, a press within the top 200 px of the panel closes it.
				if (isShow&&y<200) {
					close();
					bantoumingView.setClickable(false);
					return true;
				}

				break;
			case MotionEvent.ACTION_UP:
				x = (int) event.getX();
				y = (int) event.getY();

				// A release closes the panel only within the top 100 px.
				if(isShow&&y<100)
				{
					close();
					bantoumingView.setClickable(false);
					return true;
				}

				break;
			// This case tests the x coordinate: a move within 100 px of the left edge closes the
			// panel. Otherwise it falls into default, which only breaks.
			case MotionEvent.ACTION_MOVE:
				lastX = (int) event.getX();
				lastY = (int) event.getY();

				if(isShow&&lastX<100)
				{
					close();
					bantoumingView.setClickable(false);
					return true;
				}

			default:
				break;
		}
		return false;
	}

	/**
	 * Serves pages straight from the list passed in, and its size is the page count.
	 */
	public class ViewPagerAdapter extends FragmentPagerAdapter {
		List<Fragment> lists;
		public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			lists=list;
		}

		@Override
		public Fragment getItem(int position) {
			return lists.get(position);
		}
		@Override
		public int getCount() {
			return lists.size();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

	}

}
