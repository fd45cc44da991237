// Small working replacement of the wx WheelView (com.wx.wheelview): a vertical wheel drawn with
// Canvas/Paint from the adapter's list, the selected row in the middle in the style's selected
// colour and size (the Holo skin adds two lines around it). Dragging scrolls it, a fling runs on
// and a tap scrolls to the tapped row; once it settles on a new row the item-selected listener
// hears the position and the element.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView extends View {

    public enum Skin {
        None, Holo
    }

    /** Colours are ARGB ints, sizes are in sp. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 18;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object data);
    }

    private static final int VISIBLE_ROWS = 5;

    private ArrayWheelAdapter adapter;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener listener;
    private int currentPosition;
    private int reportedPosition;
    private int offset;

    private final Scroller scroller;
    private final GestureDetector gestures;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFF33B5E5);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                moveTo(offset + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = (int) Math.floor((e.getY() - getHeight() / 2f + offset) / itemHeight() + 0.5f);
                if (index >= 0 && index < getCount() && index != currentPosition) {
                    scroller.startScroll(0, offset, 0, index * itemHeight() - offset, 300);
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter wheelAdapter) {
        adapter = wheelAdapter;
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public void setWheelData(List list) {
        if (adapter == null) {
            adapter = new ArrayWheelAdapter(getContext());
        }
        adapter.setData(list);
        scroller.forceFinished(true);
        currentPosition = 0;
        reportedPosition = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        requestLayout();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        return Math.max(1, (int) (sp(Math.max(style.textSize, style.selectedTextSize)) * 2));
    }

    private int maxOffset() {
        return Math.max(0, (getCount() - 1) * itemHeight());
    }

    private void moveTo(int y) {
        offset = Math.max(0, Math.min(y, maxOffset()));
        currentPosition = Math.min(Math.round((float) offset / itemHeight()), Math.max(0, getCount() - 1));
        invalidate();
    }

    /** Settles on the nearest row; once there, reports a new selection. */
    private void settle() {
        int target = currentPosition * itemHeight();
        if (offset != target) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            invalidate();
        } else if (currentPosition != reportedPosition && getCount() > 0) {
            reportedPosition = currentPosition;
            if (listener != null) {
                listener.onItemSelected(currentPosition, adapter.getItem(currentPosition));
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getCount() == 0) {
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
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(sp(Math.max(style.textSize, style.selectedTextSize)));
        float textWidth = 0;
        for (int i = 0; i < getCount(); i++) {
            textWidth = Math.max(textWidth, textPaint.measureText(adapter.getText(i)));
        }
        int wanted = (int) (textWidth + 2 * itemHeight());
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(itemHeight() * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(style.backgroundColor);
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < getCount(); i++) {
            float y = centerY + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean selected = i == currentPosition;
            textPaint.setTextSize(sp(selected ? style.selectedTextSize : style.textSize));
            textPaint.setColor(selected ? style.selectedTextColor : style.textColor);
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(adapter.getText(i), centerX, baseline, textPaint);
        }
        if (skin == Skin.Holo) {
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
