package com.evdeno.tyhj.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可下拉放大头部的 ScrollView。滚动内容为：头部（放大视图 zoomView）+ 内容视图，
 * 都由代码设置（setZoomView、setHeaderLayoutParams、setScrollContentView）。
 */
public class PullToZoomScrollViewEx extends PullToZoomBase<ScrollView> {
    private static final long RESET_DURATION = 200;

    private LinearLayout mRootContainer;
    private FrameLayout mHeaderContainer;
    private View mContentView;
    private int mHeaderHeight;
    private ValueAnimator mResetAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mHeaderView = mHeaderContainer;
        mRootContainer.addView(mHeaderContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addView(mRootContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 本控件不定义 xml 属性，头部和内容都由代码设置，这里没有可读的属性。
     */
    @Override
    public void handleStyledAttributes(TypedArray arrayType) {
    }

    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new InternalScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return scrollView;
    }

    @Override
    public void setZoomView(View zoomView) {
        if (zoomView == null) {
            return;
        }
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        mHeaderContainer.addView(mZoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 设置滚动内容（头部下方） */
    public void setScrollContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        mContentView = contentView;
        mRootContainer.addView(mContentView);
    }

    /** 设置头部大小，其高度是头部不下拉时的高度 */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mHeaderContainer.setLayoutParams(layoutParams);
        mHeaderHeight = layoutParams.height;
    }

    private int headerHeight() {
        if (mHeaderHeight <= 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
        return mHeaderHeight;
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        if (mResetAnimator != null && mResetAnimator.isRunning()) {
            mResetAnimator.cancel();
        }
        setHeaderHeight(Math.abs(newScrollValue) + headerHeight());
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
    }

    @Override
    protected void smoothScrollToTop() {
        if (mResetAnimator != null && mResetAnimator.isRunning()) {
            mResetAnimator.cancel();
        }
        int from = mHeaderContainer.getLayoutParams().height;
        int to = headerHeight();
        if (from == to) {
            return;
        }
        mResetAnimator = ValueAnimator.ofInt(from, to);
        mResetAnimator.setDuration(RESET_DURATION);
        mResetAnimator.setInterpolator(new DecelerateInterpolator(2f));
        mResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        mResetAnimator.start();
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRootView.getScrollY() == 0;
    }

    /** 向上滚动时头部内容以一半速度移动（视差） */
    private void onRootScrollChanged(int scrollY) {
        if (!isParallax() || isZooming()) {
            return;
        }
        int height = headerHeight();
        if (scrollY > 0 && scrollY < height) {
            mHeaderContainer.scrollTo(0, -scrollY / 2);
        } else if (scrollY <= 0 && mHeaderContainer.getScrollY() != 0) {
            mHeaderContainer.scrollTo(0, 0);
        }
    }

    private class InternalScrollView extends ScrollView {
        InternalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            onRootScrollChanged(t);
        }
    }
}
