/*
 * Shows the home screen's two loan entry panels with a display-only arc, and routes taps on them
 * to the right application screen. onResume runs first and, for a logged-in user, fills myinfo
 * with completeness flags for the user's saved details. onClick reads myinfo, the shared
 * XCApplication state and the bank card status to choose a screen. An OK result from either
 * application screen stops further taps on the apply button.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.dto.Myinfo;
import xin.vico.car.ui.BankInfoActivity;
import xin.vico.car.ui.FastApplyActivity;
import xin.vico.car.ui.NewCarApplayActivity;
import xin.vico.car.ui.New_PersonalInfoActivity;
import xin.vico.car.ui.PersonalBankActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.MainMenuPopupWindow;
import xin.vico.car.widget.SeekArc;

public class New_InputInfoFragment extends BasicFragment implements View.OnClickListener {
	private ImageView iv_menu;
	private ImageView iv_input_tips;
	private RelativeLayout rl_apply_borrow;
	private LinearLayout ll_old;//老的贷款入口
	private LinearLayout ll_new;//新的贷款入口

	/**
	 * Stays null until onResume sees a non-empty cid. While it is null, tapping either entry opens
	 * the personal info screen.
	 */
	private Myinfo myinfo;
	private SeekArc seekArc;
	private TextView tv_borrow_old;
	private TextView tv_borrow_new;

	/**
	 * Request code 0 is shared by both application launches, so onActivityResult treats their
	 * results alike.
	 */
	private final int APPLY = 0;
	
	@Override
	protected int initLayoutRes() {
		return R.layout.new_fragment_main_inputinfo;
	}

	@Override
	protected void initView(View view) {
		iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
		iv_input_tips = (ImageView) view.findViewById(R.id.iv_input_tips);
		rl_apply_borrow = (RelativeLayout) view.findViewById(R.id.rl_apply_borrow);
		ll_old = (LinearLayout) view.findViewById(R.id.ll_borrow_old);
		ll_new = (LinearLayout) view.findViewById(R.id.ll_borrow_new);
		tv_borrow_old = (TextView) view.findViewById(R.id.tv_borrow_old);
		tv_borrow_new = (TextView) view.findViewById(R.id.tv_borrow_new);
		seekArc = (SeekArc) view.findViewById(R.id.seekarc);
		
		// The arc only decorates: it is disabled, unfocusable and ignores touch, with its fill and
		// progress both white and progress at 0.
		seekArc.setEnabled(false);
		seekArc.setTouchEnable(false);
		seekArc.setFocusable(false);
		seekArc.setArcFillColor(getResources().getColor(R.color.white));
		seekArc.setProgress(0, true);
		seekArc.setProgressWidth(10);
		seekArc.setProgressColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void initListener() {
		iv_menu.setOnClickListener(this);
		iv_input_tips.setOnClickListener(this);
		rl_apply_borrow.setOnClickListener(this);
		ll_new.setOnClickListener(this);
		ll_old.setOnClickListener(this);
		
		// Pressing or moving dims the background to alpha 200 of 255, and lifting the finger
		// restores 255. Returning false leaves the event unconsumed, so onClick still fires.
		ll_old.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()){
					case MotionEvent.ACTION_DOWN:
						ll_old.getBackground().setAlpha(200);
						break;
					case MotionEvent.ACTION_UP:
						ll_old.getBackground().setAlpha(255);
						break;
					case MotionEvent.ACTION_MOVE:
						ll_old.getBackground().setAlpha(200);
						break;
					default:
						break;
				}
				return false;
			}
		});
		
		// Same press feedback for the new entry, on its own background.
		ll_new.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()){
					case MotionEvent.ACTION_DOWN:
						ll_new.getBackground().setAlpha(200);
						break;
					case MotionEvent.ACTION_UP:
						ll_new.getBackground().setAlpha(255);
						break;
					case MotionEvent.ACTION_MOVE:
						ll_new.getBackground().setAlpha(200);
						break;
					default:
						break;
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		
		//如果登录状态正常，检查信息填写完整性
		if (!Check.isEmpty(XCApplication.userAllInfo.cid)){
			myinfo = new Myinfo();
			// Each flag is the negation of a JumpIntent emptiness check. They are recomputed on
			// every resume, so details finished on other screens are seen on return.
			myinfo.isBasicInfoFull = !JumpIntent.isEmptyUserInfo();
			myinfo.isJobInfoFull = !JumpIntent.isEmptyJobInfo();
			myinfo.isContactInfoFull= !JumpIntent.isEmptyContactInfo();
			myinfo.isCarrieroperatorInfoFull = !JumpIntent.isEmptyCarrierOperatorInfo();
			myinfo.isBankCardInfoFull = !JumpIntent.isEmptyBankcardInfo();
		}
	}

	@Override
	public void onClick(View v) {
		Intent applyBorrowIntent;
		
		switch (v.getId()) {
			case R.id.iv_menu:
				MainMenuPopupWindow popupWindow = new MainMenuPopupWindow(getActivity());
				// A y offset of minus the icon's height moves the popup up so it overlaps the menu
				// icon instead of hanging below it.
				popupWindow.showAsDropDown(iv_menu, 0, -iv_menu.getHeight());
				break;
			case R.id.rl_apply_borrow:
				//两个贷款入口的抖动动画效果
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_borrow_new, View.TRANSLATION_X, -50, 0,50,0,-50,0,50,0);
				ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tv_borrow_old, View.TRANSLATION_X, -50, 0,50,0,-50,0,50,0);
				final AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.playTogether(objectAnimator,objectAnimator2);
				animatorSet.setDuration(200);
				animatorSet.start();
				break;
			case R.id.ll_borrow_old:
				//============================================================================================
				//快速贷款申请
				//============================================================================================
				if (!JumpIntent.gotoLogin(getActivity())){
					// Basic, job and contact details must be complete and XCApplication.borrowDto
					// must be null. Any other case, including a null myinfo, opens the personal
					// info screen.
					if (myinfo != null && myinfo.isBasicInfoFull && myinfo.isJobInfoFull && myinfo.isContactInfoFull && XCApplication.borrowDto == null) {
						//如果银行卡信息为空，跳转银行卡认证
						if (XCApplication.userAllInfo.getBankDto == null){
							MyToast.showMyToast(getActivity(), false, "请先绑定银行卡");
							getActivity().startActivity(new Intent(getActivity(), BankInfoActivity.class));
							return;
						}else if (XCApplication.userAllInfo.getBankDto != null && !XCApplication.userAllInfo.getBankDto.verified){
							MyToast.showMyToast(getActivity(), false, "银行卡未认证，请重新绑定");
							getActivity().startActivity(new Intent(getActivity(), PersonalBankActivity.class));
							return;
						}
						applyBorrowIntent = new Intent(getActivity(), FastApplyActivity.class);
						// The car chosen on a valuation screen reaches the form through the host's extra.
						applyBorrowIntent.putExtra("carName", getActivity().getIntent().getStringExtra("carName"));
						// Starting it from the fragment sends the result to this fragment's
						// onActivityResult with APPLY.
						startActivityForResult(applyBorrowIntent, APPLY);
					} else {
						applyBorrowIntent = new Intent(getActivity(), New_PersonalInfoActivity.class);
						startActivity(applyBorrowIntent);
					}
				}
				break;
			case R.id.ll_borrow_new:
				//============================================================================================
				//贷款申请
				//============================================================================================
				if (!JumpIntent.gotoLogin(getActivity())){
					// Same gate as the fast entry: complete details, no existing borrowDto, then a
					// bound and verified card. This entry opens the new car form and passes no
					// carName extra.
					if (myinfo != null &&
							myinfo.isBasicInfoFull &&
							myinfo.isJobInfoFull &&
							myinfo.isContactInfoFull &&
							XCApplication.borrowDto == null) {
						//如果银行卡信息为空，跳转银行卡认证
						if (XCApplication.userAllInfo.getBankDto == null){
							MyToast.showMyToast(getActivity(), false, "请先绑定银行卡");
							getActivity().startActivity(new Intent(getActivity(), BankInfoActivity.class));
							return;
						}else if (XCApplication.userAllInfo.getBankDto != null && !XCApplication.userAllInfo.getBankDto.verified){
							MyToast.showMyToast(getActivity(), false, "银行卡未认证，请重新绑定");
							getActivity().startActivity(new Intent(getActivity(), PersonalBankActivity.class));
							return;
						}
						applyBorrowIntent = new Intent(getActivity(), NewCarApplayActivity.class);
						startActivityForResult(applyBorrowIntent, APPLY);
					} else {
						applyBorrowIntent = new Intent(getActivity(), New_PersonalInfoActivity.class);
						startActivity(applyBorrowIntent);
					}
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with APPLY disables the button, and nothing in this fragment enables
		// it again for the life of the view.
		if (requestCode == APPLY && resultCode == getActivity().RESULT_OK){
			rl_apply_borrow.setClickable(false);
		}
	}

}
