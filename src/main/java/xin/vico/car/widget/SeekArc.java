package xin.vico.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ring progress from 0 to 100, starting at the top and running clockwise: a faint track in the arc
 * colour and the progress over it. With touch enabled, dragging around the ring sets the progress.
 */
public class SeekArc extends View {
    protected static final int MAX = 100;

    protected Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected RectF arcRect = new RectF();
    protected int progress;
    private boolean touchEnable = true;

    public SeekArc(Context context) {
        super(context);
        init();
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setColor(0xffcccccc);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(0xff1e90ff);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setArcFillColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    /** Progress in 0..100; values outside are clamped. */
    public void setProgress(int progress, boolean fromUser) {
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(arcPaint.getStrokeWidth(), progressPaint.getStrokeWidth());
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke / 2f;
        if (radius <= 0) {
            return;
        }
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // The track is drawn at 40% of its colour's alpha, so a progress of the same colour still
        // stands out.
        int color = arcPaint.getColor();
        arcPaint.setAlpha(Math.round((color >>> 24) * 0.4f));
        canvas.drawArc(arcRect, -90, 360, false, arcPaint);
        arcPaint.setColor(color);

        if (progress > 0) {
            canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                double dx = event.getX() - getWidth() / 2f;
                double dy = event.getY() - getHeight() / 2f;
                // Angle clockwise from the top, in 0..360.
                double angle = Math.toDegrees(Math.atan2(dx, -dy));
                if (angle < 0) {
                    angle += 360;
                }
                setProgress((int) Math.round(angle / 360 * MAX), true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
