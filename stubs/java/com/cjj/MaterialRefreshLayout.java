// Small working replacement of the cjj MaterialRefreshLayout: a FrameLayout around the content
// (normally one list). When the content cannot scroll further up, pulling down moves it down and
// shows a growing circle drawn with Canvas above it; let go past the header height it starts a
// refresh: the circle spins in the header and the listener's onRefresh runs, until the caller's
// finishRefresh() closes the header and calls onfinish. autoRefresh() does the same from code.
// No caller turns on loading more at the bottom, so this layout has none.
package com.cjj;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float pull;
    private float angle;
    private ValueAnimator animator;

    private final int touchSlop;
    private final int headerHeight;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (70 * density);
        arcPaint.setColor(0xFF2196F3);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as if pulled. Posted, so a listener set right after this call still hears it. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    startRefresh();
                }
            }
        });
    }

    public void finishRefresh() {
        if (!refreshing) {
            if (!dragging && pull > 0) {
                animateTo(0);
            }
            return;
        }
        refreshing = false;
        animateTo(0);
        if (listener != null) {
            listener.onfinish();
        }
    }

    /** Nothing loads more in this layout (see the top), so there is nothing to end. */
    public void finishRefreshLoadMore() {
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(headerHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pull, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPull((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setPull(float value) {
        pull = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        invalidate();
    }

    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (canScrollUp(getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a pull once the finger has gone down past the slop while the content is at its top. */
    private void checkStartDrag(float y) {
        if (!dragging && y - downY > touchSlop && !canChildScrollUp()) {
            dragging = true;
            downY = y;
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A list already at its top asks this as it starts dragging; the pull must still come through.
        if (disallowIntercept && !refreshing && !canChildScrollUp()) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event.getY());
                if (dragging) {
                    setPull(Math.max(0, Math.min((event.getY() - downY) / 2, headerHeight * 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pull >= headerHeight) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pull <= 0) {
            return;
        }
        float radius = Math.min(pull, headerHeight) / 4;
        float cx = getWidth() / 2f;
        float cy = pull / 2;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (refreshing) {
            angle = (angle + 8) % 360;
            canvas.drawArc(arcRect, angle, 270, false, arcPaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(arcRect, -90, 300 * Math.min(1f, pull / headerHeight), false, arcPaint);
        }
    }
}
