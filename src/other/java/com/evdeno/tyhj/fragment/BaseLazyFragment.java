/*
 * Lazy-loading fragment base that turns lifecycle events and user visibility hints into four
 * callbacks: onLazyLoad, onVisibleAgain, onFirstHidden and onHidden.
 */
package com.evdeno.tyhj.fragment;

import android.os.Bundle;

/**
 * 一个支持延迟加载的Fragment
 */

public abstract class BaseLazyFragment extends BaseFragment {

	private static final String TAG = BaseLazyFragment.class.getSimpleName();


	private boolean firstResume = true;
	private boolean firstVisible = true;
	private boolean firstHidden = true;

	/**
	 * 避免在Activity的onCreated方法前去加载数据, 重复调用lazyLoad()方法
	 */
	private boolean initialized = false;

	/**
	 * 第一次调用只标记初始化，之后的调用才触发onLazyLoad()
	 */
	public synchronized void lazyLoad() {
		// Called from onActivityCreated and from the first true visibility hint; whichever comes
		// second triggers onLazyLoad, and any later call triggers it again.
		if (initialized) {
			onLazyLoad();
		} else {
			initialized = true;
		}
	}


	/**
	 * 延迟加载的回调
	 */
	public abstract void onLazyLoad();

	/**
	 * 重新可见时候的回调
	 */
	public abstract void onVisibleAgain();

	/**
	 * 第一次隐藏
	 */
	public abstract void onFirstHidden();

	/**
	 * 第一次隐藏后隐藏的回调
	 */
	public abstract void onHidden();


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		lazyLoad();
	}


	@Override
	public void onPause() {
		super.onPause();
		if (getUserVisibleHint()) {
			onHidden();
		}
	}

	@Override
	public void onResume() {
		super.onResume();


		// The first resume is skipped, so onVisibleAgain fires only on later resumes while the
		// fragment is the visible one.
		if (firstResume) {
			firstResume = false;
			return;
		}
		if (getUserVisibleHint()) {
			onVisibleAgain();
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			if (firstVisible) {
				firstVisible = false;
				lazyLoad();
			} else {
				onVisibleAgain();
			}

		} else {
			// The first false hint gives onFirstHidden; each later one gives onHidden, as does
			// pausing while visible.
			if (firstHidden){
				firstHidden = false;
				onFirstHidden();
			}else{
				onHidden();
			}
		}
	}
}
