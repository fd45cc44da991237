/*
 * A popup with two linked WheelViews. The first lists mFirst through CountryAdapter, and the
 * second shows the row of mSecond at the first wheel's position. mSecond[i] must therefore exist
 * for each i in mFirst. The shared scrolling flag holds off rebuilding the second wheel while the
 * first is being dragged, and the rebuild happens when the drag ends. OK reports both selected
 * strings through the listener and then dismisses; cancel only dismisses.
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
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 功能：上下滑动两个滚轮进行选择，点击确定后通过WheelPopupListener返回第一级和第二级选中的内容
 * */
public class WheelPopupwindow extends PopupWindow implements View.OnClickListener{
	
	private View mainView;
	WheelView country,city;
	private Activity context;
	private WheelPopupListener mWheelPopupListener;
	public String[] mFirst;
	public String[][] mSecond;
	private View cancel,ok;
	
	/**
	 * mNormalLength and mSpecialLength are accepted, but this constructor never reads them.
	 */
	public WheelPopupwindow(Activity context,WheelPopupListener w,int mNormalLength,int mSpecialLength,String[] first,String[][] second) {
		super(context);
		this.context = context;
		LayoutInflater inflater =  LayoutInflater.from(context);
		mainView =  inflater.inflate(R.layout.wheel_popup_window, null);
		mFirst = first;
		mSecond = second;		
		// The listener is stored only after initViews, which is safe because the setup selection
		// in initViews triggers updateCities, and that method does not use it.
		initViews(mainView);
		this.mWheelPopupListener = w;
		setContentView(mainView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.AnimTools);
		// Gives the popup a fully transparent (alpha 0) background.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
	
	/**
	 * Set to true between onScrollingStarted and onScrollingFinished on the first wheel, so
	 * onChanged skips rebuilding during a drag.
	 */
	private boolean scrolling = false;
	
	private void initViews(View container) {
		//设置第一级
		country = (WheelView) container.findViewById(R.id.country);
		//显示3个内容
		country.setVisibleItems(3);
		country.setViewAdapter(new CountryAdapter(context));
		//设置第二级
		city = (WheelView) container.findViewById(R.id.city);
		//显示5个内容
		city.setVisibleItems(5);

			// add listener
		country.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!scrolling) {
					// Each step of a programmatic or non-drag change rebuilds the second wheel
					// right away.
					updateCities(city, mSecond, newValue);
				}
			}
		});

		country.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				// After a drag, this rebuilds once for the position where the first wheel came to
				// rest.
				updateCities(city, mSecond, country.getCurrentItem());
			}
		});

		// The second wheel is given an adapter only by updateCities. Selecting item 1 after the
		// listeners are registered is what fills it at start.
		country.setCurrentItem(1);
		cancel = container.findViewById(R.id.cancel);
		ok = container.findViewById(R.id.ok);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	/**
	 * Updates the city wheel
	 */
	@SuppressWarnings("deprecation")
	private void updateCities(WheelView city, String cities[][], int index) {
		ArrayWheelAdapter<String> adapter =
				new ArrayWheelAdapter<String>(context, cities[index]);
		adapter.setTextSize(18);
		city.setViewAdapter(adapter);
		// Starts at the middle entry: 5 items select index 2, 4 items index 2, and 1 item index 0.
		city.setCurrentItem(cities[index].length / 2);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.ok:
			// Both indexes are read at click time, so the second index refers to the row built for
			// the first wheel's last rebuilt position.
			mWheelPopupListener.getFirstString(mFirst[country.getCurrentItem()]);
			mWheelPopupListener.getSecondString(mSecond[country.getCurrentItem()][city.getCurrentItem()]);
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
			// Items come from view_wheel_country_layout, with the text placed in its country_name
			// view.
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
			// The item count follows mFirst, so getItemText is only asked for indexes within the
			// array.
			return mFirst.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return mFirst[index];
		}
	}
}
