package com.evdeno.tyhj.View.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表的一行：内容视图加上藏在一侧的菜单。左滑（direction 1）时菜单在右侧，
 * 右滑（direction -1）时菜单在左侧；用 scrollTo 把菜单移进来。
 */
class SwipeMenuLayout extends ViewGroup {

	private static final long ANIMATION_DURATION = 200;

	private View mContentView;
	private final LinearLayout mMenuView;
	private final SwipeMenu mMenu;
	private final SwipeMenuListView mListView;
	private int mPosition;
	private int mDirection = 1;
	private ValueAnimator mAnimator;
	private boolean mOpen;

	SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView) {
		super(contentView.getContext());
		mContentView = contentView;
		mMenu = menu;
		mListView = listView;
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mMenuView = new LinearLayout(getContext());
		mMenuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			mMenuView.addView(createItemView(items.get(i), i));
		}
		addView(mContentView);
		addView(mMenuView);
	}

	private TextView createItemView(SwipeMenuItem item, final int index) {
		TextView view = new TextView(getContext());
		view.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
		view.setGravity(Gravity.CENTER);
		view.setBackgroundDrawable(item.getBackground());
		if (item.getTitle() != null) {
			view.setText(item.getTitle());
		}
		if (item.getTitleSize() > 0) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
		}
		view.setTextColor(item.getTitleColor());
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOpen()) {
					mListView.onMenuItemClick(SwipeMenuLayout.this, mMenu, index);
				}
			}
		});
		return view;
	}

	View getContentView() {
		return mContentView;
	}

	/** 列表复用这一行时换上新的内容视图 */
	void setContentView(View contentView) {
		if (contentView != mContentView) {
			removeView(mContentView);
			mContentView = contentView;
			addView(mContentView, 0);
		}
	}

	SwipeMenu getMenu() {
		return mMenu;
	}

	int getPosition() {
		return mPosition;
	}

	void setPosition(int position) {
		mPosition = position;
	}

	void setSwipeDirection(int direction) {
		mDirection = direction;
	}

	int getMenuWidth() {
		return mMenuView.getMeasuredWidth();
	}

	boolean isOpen() {
		return mOpen;
	}

	/** 当前滑出的距离，0 为关闭，getMenuWidth() 为全开 */
	int getOffset() {
		return Math.abs(getScrollX());
	}

	/** 手指拖动时设置滑出距离 */
	void swipe(int offset) {
		cancelAnimation();
		offset = Math.max(0, Math.min(offset, getMenuWidth()));
		scrollTo(mDirection * offset, 0);
	}

	/** 按现在的位置决定打开还是关闭；返回最终是否打开 */
	boolean settle() {
		if (getOffset() > getMenuWidth() / 2) {
			smoothOpenMenu();
		} else {
			smoothCloseMenu();
		}
		return mOpen;
	}

	void smoothOpenMenu() {
		mOpen = true;
		animateTo(getMenuWidth());
	}

	void smoothCloseMenu() {
		mOpen = false;
		animateTo(0);
	}

	void closeMenu() {
		cancelAnimation();
		mOpen = false;
		scrollTo(0, 0);
	}

	/** 菜单打开时 x（本行坐标）是否落在菜单上 */
	boolean isMenuHit(float x) {
		if (!mOpen) {
			return false;
		}
		return mDirection == 1 ? x >= getWidth() - getMenuWidth() : x <= getMenuWidth();
	}

	private void cancelAnimation() {
		if (mAnimator != null && mAnimator.isRunning()) {
			mAnimator.cancel();
		}
	}

	private void animateTo(int offset) {
		cancelAnimation();
		mAnimator = ValueAnimator.ofInt(getOffset(), offset);
		mAnimator.setDuration(ANIMATION_DURATION);
		mAnimator.setInterpolator(new DecelerateInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(mDirection * (Integer) animation.getAnimatedValue(), 0);
			}
		});
		mAnimator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 内容占满整行宽度，高度按内容自己的 layout_height（未指定时自适应）
		LayoutParams lp = mContentView.getLayoutParams();
		int contentWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? widthMeasureSpec
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
		int contentHeightSpec = lp != null && lp.height >= 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mContentView.measure(contentWidthSpec, contentHeightSpec);
		int width = mContentView.getMeasuredWidth();
		int height = mContentView.getMeasuredHeight();
		int menuWidth = 0;
		for (int i = 0; i < mMenuView.getChildCount(); i++) {
			menuWidth += mMenuView.getChildAt(i).getLayoutParams().width;
		}
		mMenuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		mContentView.layout(0, 0, width, height);
		int menuWidth = mMenuView.getMeasuredWidth();
		if (mDirection == 1) {
			mMenuView.layout(width, 0, width + menuWidth, height);
		} else {
			mMenuView.layout(-menuWidth, 0, 0, height);
		}
	}
}
