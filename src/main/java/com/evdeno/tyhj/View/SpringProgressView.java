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
 * Horizontal rounded progress bar: a grey track filled from the left by a gradient in proportion
 * currentCount / maxCount.
 */
public class SpringProgressView extends View {
    private static final int[] COLORS = {0xfffcd000, 0xffff9000, 0xffff5a00};

    private float maxCount = 100f;
    private float currentCount;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SpringProgressView(Context context) {
        super(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        int height = resolveSize((int) (12 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;

        paint.setShader(null);
        paint.setColor(0xffe5e5e5);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (maxCount <= 0 || currentCount <= 0) {
            return;
        }
        float fill = w * currentCount / maxCount;
        // The fill is never narrower than the bar is high, so its rounded ends keep their shape.
        fill = Math.min(w, Math.max(fill, h));
        rect.set(left, top, left + fill, top + h);
        paint.setShader(new LinearGradient(left, 0, left + fill, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
