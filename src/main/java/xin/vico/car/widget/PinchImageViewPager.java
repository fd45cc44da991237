package xin.vico.car.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for PinchImageView pages: while the current page is being pinched it does not take
 * the gesture for paging. Panning a zoomed page is left to the page through its
 * canScrollHorizontally.
 */
public class PinchImageViewPager extends ViewPager {
    private PinchImageView mMainPinchImageView;

    public PinchImageViewPager(Context context) {
        super(context);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainPinchImageView(PinchImageView pinchImageView) {
        mMainPinchImageView = pinchImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMainPinchImageView != null && ev.getPointerCount() > 1
                && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
