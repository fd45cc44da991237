/*
 * Runs a four-step personal-information form in which step buttons swap four fragments inside
 * R.id.content. Each fragment is created and added under a tag on first use, and is shown or
 * hidden after that. A step opens only when XCApplication.userAllInfo already holds the earlier
 * steps' data. initData picks a starting tab from the "tab" extra, then moves to the first step
 * that JumpIntent reports as empty. Every switch resets all four button backgrounds to red and
 * paints the current one white.
 */
package xin.vico.car.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.dto.Myinfo;
import xin.vico.car.ui.activity.New_BaseInfoFragment;
import xin.vico.car.ui.activity.New_ContactFragment;
import xin.vico.car.ui.activity.New_JobInfoFragment;
import xin.vico.car.ui.activity.New_OperatorFragment;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.MyToast;

/**
 * 个人信息填写
 * 
 */
public class New_PersonalInfoActivity extends BaseActivity {

	private Button btn_base;
	private Button btn_job;
	private Button btn_contact;
	private Button btn_opertor;
	/**
	 * Index of the visible step, from 0 (base) to 3 (operator); setTab assigns it and nextTab
	 * advances from it.
	 */
	private int mCurrentTab = 0; // 当前tab

	/* 各个fragment */
	private New_BaseInfoFragment baseInfoFragment;
	private New_JobInfoFragment jobInfoFragment;
	private New_ContactFragment contactFragment;
	private New_OperatorFragment operatorFragment;

	@Override
	public void onClick(View v) {
		// Later steps are gated on earlier data being present, so the operator step needs
		// customInfo, jobInfo and contactInfo all non-null; otherwise a toast names the first
		// missing part.
		switch (v.getId()) {
		case R.id.btn_base:
			setTab(0);
			mCurrentTab = 0;
			break;
		case R.id.btn_job:
			if (XCApplication.userAllInfo.customInfo == null) {
				MyToast.showMyToast(New_PersonalInfoActivity.this, false, "请先完善基本信息");
			} else {
				setTab(1);
				mCurrentTab = 1;
			}
			break;
		case R.id.btn_contact:
			if (XCApplication.userAllInfo.customInfo == null) {
				MyToast.showMyToast(New_PersonalInfoActivity.this, false, "请先完善基本信息");
			} else if (XCApplication.userAllInfo.jobInfo == null) {
				MyToast.showMyToast(New_PersonalInfoActivity.this, false, "请先完善工作信息");
			} else {
				setTab(2);
				mCurrentTab = 2;
			}
			break;
		case R.id.btn_operator:
			if (XCApplication.userAllInfo.customInfo == null) {
				MyToast.showMyToast(New_PersonalInfoActivity.this, false, "请先完善基本信息");
			} else if (XCApplication.userAllInfo.jobInfo == null) {
				MyToast.showMyToast(New_PersonalInfoActivity.this, false, "请先完善工作信息");
			} else if (XCApplication.userAllInfo.contactInfo == null) {
				MyToast.showMyToast(New_PersonalInfoActivity.this, false, "请先完善联系人信息");
			} else {
				setTab(3);
				mCurrentTab = 3;
			}
			break;
		}
	}

	// 切换到指定页面
	private void setTab(int tabId) {
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
		mCurrentTab = tabId;
		// Looking fragments up by tag first lets a recreated activity reuse the fragments the
		// FragmentManager restored, instead of adding duplicates over them.
		if (baseInfoFragment == null) baseInfoFragment = (New_BaseInfoFragment) mFragmentManager.findFragmentByTag("tab_base");
		if (jobInfoFragment == null) jobInfoFragment = (New_JobInfoFragment) mFragmentManager.findFragmentByTag("tab_job");
		if (contactFragment == null) contactFragment = (New_ContactFragment) mFragmentManager.findFragmentByTag("tab_contact");
		if (operatorFragment == null) operatorFragment = (New_OperatorFragment) mFragmentManager.findFragmentByTag("tab_operator");

		// Hiding every known fragment before showing or adding one leaves exactly one step visible
		// in the container.
		hideFragments(mTransaction);
		switch (tabId) {
		case 0:
			if (baseInfoFragment == null) {
				baseInfoFragment = new New_BaseInfoFragment();
				mTransaction.add(R.id.content, baseInfoFragment, "tab_base");
			} else {
				mTransaction.show(baseInfoFragment);
			}
			// setDefault reads the four button fields, so initView must have assigned them before
			// any setTab call, or this throws a NullPointerException.
			setDefault();
			btn_base.setBackgroundResource(R.drawable.btn_step1_white);
			break;

		case 1:
			if (jobInfoFragment == null) {
				jobInfoFragment = new New_JobInfoFragment();
				mTransaction.add(R.id.content, jobInfoFragment, "tab_job");
			} else {
				mTransaction.show(jobInfoFragment);
			}
			setDefault();
			btn_job.setBackgroundResource(R.drawable.btn_step2_white);
			break;

		case 2:
			if (contactFragment == null) {
				contactFragment = new New_ContactFragment();
				mTransaction.add(R.id.content, contactFragment, "tab_contact");
			} else {
				mTransaction.show(contactFragment);
			}
			setDefault();
			btn_contact.setBackgroundResource(R.drawable.btn_step3_white);
			break;
		case 3:
			if (operatorFragment == null) {
				operatorFragment = new New_OperatorFragment();
				mTransaction.add(R.id.content, operatorFragment, "tab_operator");
			} else {
				mTransaction.show(operatorFragment);
			}
			setDefault();
			btn_opertor.setBackgroundResource(R.drawable.btn_step4_white);
			break;
		}
		// commitAllowingStateLoss does not throw if the activity state has already been saved, but
		// the change can then be lost on restore.
		mTransaction.commitAllowingStateLoss();
	}

	@Override
	protected int initLayoutRes() {
		return R.layout.new_activity_personal_info;
	}

	@Override
	protected void initView() {
		btn_base = (Button) findViewById(R.id.btn_base);
		btn_job = (Button) findViewById(R.id.btn_job);
		btn_contact = (Button) findViewById(R.id.btn_contact);
		btn_opertor = (Button) findViewById(R.id.btn_operator);
	}

	@Override
	protected void initListener() {
		btn_base.setOnClickListener(this);
		btn_job.setOnClickListener(this);
		btn_contact.setOnClickListener(this);
		btn_opertor.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The extra is parsed as an integer, so "2" opens the contact step; a value outside 0–3
		// matches no case in setTab and only hides all fragments.
		String tab = getIntent().getStringExtra("tab");
		if (TextUtils.isEmpty(tab)) {
			setTab(0);
		} else {
			setTab(Integer.valueOf(tab));
		}
		Myinfo info = new Myinfo();
		//检查完成度
		info.isBasicInfoFull = !JumpIntent.isEmptyUserInfo();
		info.isJobInfoFull = !JumpIntent.isEmptyJobInfo();
		info.isContactInfoFull = !JumpIntent.isEmptyContactInfo();
		info.isCarrieroperatorInfoFull = !JumpIntent.isEmptyCarrierOperatorInfo();
		info.isBankCardInfoFull = !JumpIntent.isEmptyBankcardInfo();
		// The first incomplete step overrides the extra. For example, with basic info filled and
		// job info empty, tab 1 opens with a toast. When every checked step is complete, the tab
		// from the extra is kept.
		if (!info.isBasicInfoFull) {
			setTab(0);
			MyToast.showToast(this, "请先完善基本信息");
		} else if (!info.isJobInfoFull) {
			setTab(1);
			MyToast.showToast(this, "请先完善工作信息");
		} else if (!info.isContactInfoFull) {
			setTab(2);
			MyToast.showToast(this, "请先完善联系人信息");
		} else if (!info.isCarrieroperatorInfoFull) {
			setTab(3);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (baseInfoFragment != null) {
			transaction.hide(baseInfoFragment);
		}
		if (jobInfoFragment != null) {
			transaction.hide(jobInfoFragment);
		}
		if (contactFragment != null) {
			transaction.hide(contactFragment);
		}
		if (operatorFragment != null) {
			transaction.hide(operatorFragment);
		}
	}

	/**
	 * Unlike onClick, this skips the completeness checks and moves to the next index directly.
	 */
	public void nextTab() {
		mCurrentTab++;
		setTab(mCurrentTab);
	}

	/**
	 * All buttons go back to the red style so that the caller can highlight just the active one in
	 * white.
	 */
	public void setDefault() {
		
		btn_base.setBackgroundResource(R.drawable.btn_step1_red);
		btn_job.setBackgroundResource(R.drawable.btn_step2_red);
		btn_contact.setBackgroundResource(R.drawable.btn_step3_red);
		btn_opertor.setBackgroundResource(R.drawable.btn_step4_red);
	}
}
