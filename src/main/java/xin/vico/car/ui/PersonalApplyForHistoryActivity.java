/*
 * Shows application records as two swipeable pages, each an ApplyRecordsFragment built with a
 * different type ("b", then "f"). The two header tabs jump the ViewPager to page 0 or 1.
 * Page-selection callbacks then move a triangle marker under the matching header, so taps and
 * swipes update the marker the same way.
 */
package xin.vico.car.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.ArrayList;
import java.util.List;

import xin.vico.car.ui.activity.ApplyRecordsFragment;
import xin.vico.car.ui.base.BaseActivity;

/**
 * 申请记录
 */
public class PersonalApplyForHistoryActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private TextView tv_title, tv_right;
	private View iv_back;
	
	private ViewPager mPager;
	/**
	 * List order sets page order; index 0 is the "b" fragment and index 1 the "f" fragment, which
	 * the tab clicks and onPageSelected rely on.
	 */
	private ArrayList<Fragment> fragments=new ArrayList<Fragment>();
	private RelativeLayout rl_left_tab,rl_right_tab;
	private View left_triangle,right_triangle;
	private FragmentPagerAdapter mpAdapter;
	private ApplyRecordsFragment applyRecordsFragment;
	private ApplyRecordsFragment applyRecordsFragment_newCar;//新车
	@Override
	protected int initLayoutRes() {
		return R.layout.activity_personal_apply_for_history;
	}

	@Override
	protected void initView() {
		iv_back = findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.GONE);
		
		rl_left_tab=(RelativeLayout)findViewById(R.id.rl_left_tab);
		rl_right_tab=(RelativeLayout)findViewById(R.id.rl_right_tab);
		left_triangle=findViewById(R.id.left_triangle);
		right_triangle=findViewById(R.id.right_triangle);
		
		mPager=(ViewPager)findViewById(R.id.vp);
		// setType returns the fragment itself, which is why the call can be chained onto the
		// constructor.
		applyRecordsFragment=new ApplyRecordsFragment().setType("b");
		applyRecordsFragment_newCar =new ApplyRecordsFragment().setType("f");
		fragments.add(applyRecordsFragment);
		fragments.add(applyRecordsFragment_newCar);
		mpAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragments);
		mPager.setAdapter(mpAdapter);
		mPager.setOnPageChangeListener(this);
		mPager.setCurrentItem(0);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(this);
		rl_left_tab.setOnClickListener(this);
		rl_right_tab.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		tv_title.setText(R.string.application_record);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		
		case R.id.rl_left_tab:
			mPager.setCurrentItem(0);
			break;
		case R.id.rl_right_tab:
			mPager.setCurrentItem(1);//新车
			break;
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Only one triangle is visible at a time; positions other than 0 and 1 leave the markers
		// unchanged.
		if (arg0==0) {
			right_triangle.setVisibility(View.GONE);
			left_triangle.setVisibility(View.VISIBLE);
		}else if (arg0==1) {
			left_triangle.setVisibility(View.GONE);
			right_triangle.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Serves the prebuilt fragment instances by position; FragmentPagerAdapter asks getItem only
	 * when no fragment is already attached for that position.
	 */
	public class ViewPagerAdapter extends FragmentPagerAdapter {
		List<Fragment> lists;
		public ViewPagerAdapter(FragmentManager fm,List<Fragment> mList) {
			super(fm);
			lists=mList;
		}

		@Override
		public Fragment getItem(int arg0) {
			return lists.get(arg0);
		}

		@Override
		public int getCount() {
			return lists.size();
		}
		
	}
}
