// Small working replacement of the kankan android-wheel WheelView: a vertical wheel that shows
// the adapter's item views stacked, the current one in the middle between two lines with the
// rows above and below shaded. Dragging scrolls it, a fling runs on and a tap scrolls to the
// tapped row; it always settles on a whole item. Changing listeners hear every change of the
// current item, scrolling listeners hear when a drag starts and when the wheel has settled.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends ViewGroup {

    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private int itemHeight;
    private boolean scrolling;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final Paint linePaint = new Paint();
    private final Paint topShade = new Paint();
    private final Paint bottomShade = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                moveTo(getScrollY() + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, maxScroll());
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0) {
                    float y = e.getY() + getScrollY() - centerTop();
                    int index = (int) Math.floor(y / itemHeight);
                    if (index >= 0 && index < getItemsCount() && index != currentItem) {
                        startScrolling();
                        scroller.startScroll(0, getScrollY(), 0, index * itemHeight - getScrollY(), 300);
                        invalidate();
                    }
                }
                return true;
            }
        });
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        adapter = viewAdapter;
        scroller.forceFinished(true);
        removeAllViews();
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getItem(i, null, this);
            addView(item != null ? item : new View(getContext()));
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollTo(0, currentItem * itemHeight);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        scrollTo(0, index * itemHeight);
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxScroll() {
        return Math.max(0, (getItemsCount() - 1) * itemHeight);
    }

    private int centerTop() {
        int content = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (content - itemHeight) / 2;
    }

    /** Scrolls to y (clamped) and makes the item nearest the middle the current one. */
    private void moveTo(int y) {
        y = Math.max(0, Math.min(y, maxScroll()));
        scrollTo(0, y);
        if (itemHeight > 0 && getItemsCount() > 0) {
            int item = Math.min(Math.round((float) y / itemHeight), getItemsCount() - 1);
            if (item != currentItem) {
                int old = currentItem;
                currentItem = item;
                notifyChanged(old, item);
            }
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    /** Settles on the current item; when already there, ends the scrolling. */
    private void justify() {
        int target = currentItem * itemHeight;
        if (getScrollY() != target) {
            scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 200);
            invalidate();
        } else if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && getItemsCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestures.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - padH), MeasureSpec.AT_MOST);
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        itemHeight = maxHeight > 0 ? maxHeight : (int) (40 * getResources().getDisplayMetrics().density);
        int width = resolveSize(maxWidth + padH, widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems + padV, heightMeasureSpec);
        // Every row gets the full width and the same height.
        int rowWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        int rowHeight = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(rowWidth, rowHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = centerTop();
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(getPaddingLeft(), top + i * itemHeight, right, top + (i + 1) * itemHeight);
        }
        if (!scrolling && scroller.isFinished()) {
            scrollTo(0, currentItem * itemHeight);
        }
        int ct = centerTop();
        topShade.setShader(new LinearGradient(0, 0, 0, ct, 0xDDFFFFFF, 0x22FFFFFF, Shader.TileMode.CLAMP));
        bottomShade.setShader(new LinearGradient(0, ct + itemHeight, 0, b - t,
                0x22FFFFFF, 0xDDFFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight == 0) {
            return;
        }
        int width = getWidth();
        int ct = centerTop();
        canvas.save();
        // The canvas is in scrolled content coordinates; draw the frame fixed to the view.
        canvas.translate(0, getScrollY());
        canvas.drawRect(0, 0, width, ct, topShade);
        canvas.drawRect(0, ct + itemHeight, width, getHeight(), bottomShade);
        canvas.drawLine(0, ct, width, ct, linePaint);
        canvas.drawLine(0, ct + itemHeight, width, ct + itemHeight, linePaint);
        canvas.restore();
    }
}
