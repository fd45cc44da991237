package com.evdeno.tyhj.View.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑出菜单的 ListView：把一行向一侧拖动露出 SwipeMenuCreator 生成的菜单，点菜单项回调
 * OnMenuItemClickListener。同一时间只有一行的菜单打开，点别处先关闭它。
 */
public class SwipeMenuListView extends ListView {

	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = -1;

	private static final int TOUCH_STATE_NONE = 0;
	private static final int TOUCH_STATE_X = 1;
	private static final int TOUCH_STATE_Y = 2;
	/** 本次手势只用来关闭已打开的菜单，其余事件都吞掉 */
	private static final int TOUCH_STATE_CLOSING = 3;

	private int mDirection = DIRECTION_LEFT;
	private int mTouchSlop;
	private int mTouchState = TOUCH_STATE_NONE;
	private float mDownX;
	private float mDownY;
	private int mDownOffset;
	private int mTouchPosition = INVALID_POSITION;
	private SwipeMenuLayout mTouchView;
	/** 菜单打开着的那一行 */
	private SwipeMenuLayout mOpenView;

	private SwipeMenuAdapter mMenuAdapter;
	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;
	private OnMenuStateChangeListener mOnMenuStateChangeListener;

	public SwipeMenuListView(Context context) {
		super(context);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mOpenView = null;
		mMenuAdapter = adapter == null ? null : new SwipeMenuAdapter(adapter, this);
		super.setAdapter(mMenuAdapter);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	SwipeMenuCreator getMenuCreator() {
		return mMenuCreator;
	}

	/** 1：向左滑，菜单在右侧；-1：向右滑，菜单在左侧 */
	public void setSwipeDirection(int direction) {
		mDirection = direction;
	}

	int getSwipeDirection() {
		return mDirection;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		mOnMenuItemClickListener = onMenuItemClickListener;
	}

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		mOnSwipeListener = onSwipeListener;
	}

	public void setOnMenuStateChangeListener(OnMenuStateChangeListener onMenuStateChangeListener) {
		mOnMenuStateChangeListener = onMenuStateChangeListener;
	}

	/** 菜单项被点击（由 SwipeMenuLayout 调用）。监听返回 false 时收起菜单 */
	void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
		boolean keep = false;
		if (mOnMenuItemClickListener != null) {
			keep = mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
		}
		if (!keep && layout.isOpen()) {
			layout.smoothCloseMenu();
			menuClosed(layout);
		}
	}

	private void menuClosed(SwipeMenuLayout layout) {
		if (mOpenView == layout) {
			mOpenView = null;
		}
		if (mOnMenuStateChangeListener != null) {
			mOnMenuStateChangeListener.onMenuClose(layout.getPosition());
		}
	}

	/** 已打开的菜单还在屏幕上并且仍属于同一行时才算打开 */
	private SwipeMenuLayout openView() {
		if (mOpenView != null && (!mOpenView.isOpen() || mOpenView.getParent() != this)) {
			mOpenView = null;
		}
		return mOpenView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				startTouch(ev);
				SwipeMenuLayout open = openView();
				if (open != null && !(open == mTouchView && open.isMenuHit(ev.getX() - open.getLeft()))) {
					// 点在菜单以外：先收起打开的菜单，本次手势不再传给列表
					open.smoothCloseMenu();
					menuClosed(open);
					mTouchState = TOUCH_STATE_CLOSING;
					return true;
				}
				return super.onInterceptTouchEvent(ev);
			case MotionEvent.ACTION_MOVE:
				if (mTouchState == TOUCH_STATE_NONE && checkSwipeStart(ev)) {
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (mTouchState == TOUCH_STATE_CLOSING) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				mTouchState = TOUCH_STATE_NONE;
			}
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				startTouch(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (mTouchState == TOUCH_STATE_NONE) {
					checkSwipeStart(ev);
				}
				if (mTouchState == TOUCH_STATE_X) {
					int dx = (int) (mDownX - ev.getX()) * mDirection;
					mTouchView.swipe(mDownOffset + dx);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mTouchState == TOUCH_STATE_X) {
					mTouchState = TOUCH_STATE_NONE;
					boolean open = mTouchView.settle();
					if (mOnSwipeListener != null) {
						mOnSwipeListener.onSwipeEnd(mTouchPosition);
					}
					if (open) {
						mOpenView = mTouchView;
						if (mOnMenuStateChangeListener != null) {
							mOnMenuStateChangeListener.onMenuOpen(mTouchPosition);
						}
					} else {
						menuClosed(mTouchView);
					}
					return true;
				}
				mTouchState = TOUCH_STATE_NONE;
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void startTouch(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		mTouchState = TOUCH_STATE_NONE;
		mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
		mTouchView = null;
		if (mTouchPosition != INVALID_POSITION) {
			View child = getChildAt(mTouchPosition - getFirstVisiblePosition());
			if (child instanceof SwipeMenuLayout) {
				mTouchView = (SwipeMenuLayout) child;
			}
		}
	}

	/** 横向移动超过 touchSlop 且大于纵向时开始侧滑；返回是否开始 */
	private boolean checkSwipeStart(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		float dy = Math.abs(ev.getY() - mDownY);
		if (dy > mTouchSlop && dy > dx) {
			mTouchState = TOUCH_STATE_Y;
			return false;
		}
		if (dx <= mTouchSlop || dx <= dy || mTouchView == null || mMenuAdapter == null
				|| !mMenuAdapter.isSwipeEnabled(mTouchPosition)
				|| mTouchView.getMenu().getMenuItems().isEmpty()) {
			return false;
		}
		mTouchState = TOUCH_STATE_X;
		mDownX = ev.getX();
		mDownOffset = mTouchView.getOffset();
		getParent().requestDisallowInterceptTouchEvent(true);
		// 取消列表自己对这次按下的处理（按下状态、长按）
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (mOnSwipeListener != null) {
			mOnSwipeListener.onSwipeStart(mTouchPosition);
		}
		return true;
	}

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	public interface OnMenuStateChangeListener {
		void onMenuOpen(int position);

		void onMenuClose(int position);
	}
}
