package xin.vico.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler. Ticks run from the start value to the max value, one tick per step; the value
 * under the centre marker is selected. Dragging moves the ruler and reports every new value;
 * releasing snaps to the nearest tick.
 */
public class TuneWheel extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private OnValueChangeListener mListener;
    private int mMinValue = 0;
    private int mMaxValue = 100;
    private int mStep = 1;
    // Position of the centre marker in ticks from the first one; fractional while dragging.
    private float mPosition;
    private int mIndex;
    private float mLastX;

    private float mDensity;
    private float mLineSpace;
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TuneWheel(Context context) {
        super(context);
        init();
    }

    public TuneWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TuneWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDensity = getResources().getDisplayMetrics().density;
        mLineSpace = 10 * mDensity;
        mLinePaint.setColor(0xff999999);
        mLinePaint.setStrokeWidth(1 * mDensity);
        mTextPaint.setColor(0xff666666);
        mTextPaint.setTextSize(12 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mMarkPaint.setColor(0xffff5a00);
        mMarkPaint.setStrokeWidth(2 * mDensity);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * The ruler starts at (and first shows) value, ends at maxValue, and moves mode units per
     * tick. The start value is reported to the listener at once.
     */
    public void initViewParam(int value, int maxValue, int mode) {
        mMinValue = value;
        mMaxValue = Math.max(value, maxValue);
        mStep = Math.max(1, mode);
        mPosition = 0;
        mIndex = 0;
        invalidate();
        notifyValue();
    }

    private int getTickCount() {
        return (mMaxValue - mMinValue) / mStep;
    }

    private void notifyValue() {
        if (mListener != null) {
            mListener.onValueChange(mMinValue + mIndex * mStep);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * mDensity), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                mLastX = event.getX();
                // Dragging left brings larger values under the marker.
                mPosition = Math.max(0, Math.min(mPosition - dx / mLineSpace, getTickCount()));
                int index = Math.round(mPosition);
                if (index != mIndex) {
                    mIndex = index;
                    notifyValue();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPosition = mIndex;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float cx = width / 2f;
        float bottom = height - getPaddingBottom();
        float shortLine = height / 5f;
        float longLine = height / 3f;

        canvas.drawLine(0, bottom, width, bottom, mLinePaint);
        int count = getTickCount();
        for (int i = 0; i <= count; i++) {
            float x = cx + (i - mPosition) * mLineSpace;
            if (x < -mLineSpace * 5 || x > width + mLineSpace * 5) {
                continue;
            }
            if (i % 5 == 0) {
                canvas.drawLine(x, bottom, x, bottom - longLine, mLinePaint);
                canvas.drawText(String.valueOf(mMinValue + i * mStep), x,
                        bottom - longLine - 4 * mDensity, mTextPaint);
            } else {
                canvas.drawLine(x, bottom, x, bottom - shortLine, mLinePaint);
            }
        }
        canvas.drawLine(cx, getPaddingTop(), cx, bottom, mMarkPaint);
    }
}
