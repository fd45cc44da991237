package com.evdeno.tyhj.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical rounded column that fills from the bottom in proportion currentCount / maxCount.
 */
public class SpringFlowView extends View {
    private static final int[] COLORS = {0xffff5a00, 0xffff9000, 0xfffcd000};

    private float maxCount = 100f;
    private float currentCount;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SpringFlowView(Context context) {
        super(context);
    }

    public SpringFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = Math.max(0, Math.min(currentCount, maxCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (160 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float bottom = getPaddingTop() + h;
        float radius = w / 2f;

        paint.setShader(null);
        paint.setColor(0xffe5e5e5);
        rect.set(left, getPaddingTop(), left + w, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (maxCount <= 0 || currentCount <= 0) {
            return;
        }
        float fill = Math.min(h, Math.max(h * currentCount / maxCount, w));
        rect.set(left, bottom - fill, left + w, bottom);
        paint.setShader(new LinearGradient(0, bottom - fill, 0, bottom, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
