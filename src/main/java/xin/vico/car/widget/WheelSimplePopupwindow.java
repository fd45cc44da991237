/*
 * A popup with a single WheelView that lists the given strings through CountryAdapter and shows 6
 * rows at a time. Selection starts at item 0. OK sends the selected position, not its text,
 * through getFirstString(int) and then dismisses, while cancel only dismisses. The scrolling flag
 * is toggled by the wheel's scroll callbacks.
 */
package xin.vico.car.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evdeno.tyhj.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 功能：上下滑动一个滚轮进行选择，点击确定后通过WheelPopupListener返回选中项的位置
 * */
public class WheelSimplePopupwindow extends PopupWindow implements View.OnClickListener{
	
	private View mainView;
	private WheelView country;
	private Activity context;
	private WheelPopupListener mWheelPopupListener;
	private View cancel,ok;
	private String[] mCountries;
	
	/**
	 * mNormalLength and mSpecialLength are not used here. countries is kept by reference and read
	 * lazily by the adapter.
	 */
	public WheelSimplePopupwindow(Activity context,WheelPopupListener w,int mNormalLength,int mSpecialLength,String[] countries) {
		super(context);
		this.context = context;
		LayoutInflater inflater =  LayoutInflater.from(context);
		// Uses wheel_city_popup_window, which must contain the country, cancel and ok views looked
		// up in initViews.
		mainView =  inflater.inflate(R.layout.wheel_city_popup_window, null);
		mCountries = countries;
		initViews(mainView);
		this.mWheelPopupListener = w;
		setContentView(mainView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.AnimTools);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
	
	/**
	 * True from the start of a drag on the wheel until it finishes.
	 */
	private boolean scrolling = false;
	
	private void initViews(View container) {
		//设置第一级
		country = (WheelView) container.findViewById(R.id.country);
		//显示6个内容
		country.setVisibleItems(6);
		country.setViewAdapter(new CountryAdapter(context));

		// add listener
		country.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!scrolling) {
				}
			}
		});

		country.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
			}
		});

		// Starts at the first entry, so pressing OK without moving the wheel reports 0.
		country.setCurrentItem(0);
		cancel = container.findViewById(R.id.cancel);
		ok = container.findViewById(R.id.ok);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.ok:
			// Only the index is reported; the caller maps it back to its own copy of the array.
			mWheelPopupListener.getFirstString(country.getCurrentItem());
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Adapter for countries
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {

		/**
		 * Constructor
		 */
		protected CountryAdapter(Context context) {
			// Each row inflates view_wheel_country_layout, and the item text goes into
			// country_name.
			super(context, R.layout.view_wheel_country_layout, AbstractWheelTextAdapter.NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			// The count comes from mCountries, which bounds the indexes passed to getItemText.
			return mCountries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return mCountries[index];
		}
	}
}
