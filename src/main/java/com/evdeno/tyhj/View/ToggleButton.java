package com.evdeno.tyhj.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it and reports the new
 * state to the listener; setIsSwitch changes it silently.
 */
public class ToggleButton extends View implements View.OnClickListener {
    private static final int ON_COLOR = 0xff4cd964;
    private static final int OFF_COLOR = 0xffe5e5e5;

    private boolean isSwitch;
    private OnToggleChanged listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    /** Sets the state without calling the listener. */
    public void setIsSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
        invalidate();
    }

    public boolean IsSwitch() {
        return isSwitch;
    }

    @Override
    public void onClick(View v) {
        isSwitch = !isSwitch;
        invalidate();
        if (listener != null) {
            listener.onToggle(isSwitch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSwitch ? ON_COLOR : OFF_COLOR);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float border = Math.max(2f, h / 15f);
        float knobRadius = radius - border;
        float cx = isSwitch ? left + w - radius : left + radius;
        paint.setColor(0xffffffff);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
