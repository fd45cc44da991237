package com.evdeno.tyhj.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ripple animation: rings grow out of the centre and fade as they reach the edge, a new ring
 * starting every time the last one has grown by a fixed step. start() runs it, stop() clears it.
 */
public class WhewView extends View {
    private static final int COLOR = 0xffff6060;
    private static final int FRAME_MS = 30;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> radii = new ArrayList<>();
    private boolean starting;
    private float speed;
    private float spacing;

    private Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!starting) {
                return;
            }
            step();
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public WhewView(Context context) {
        super(context);
        init();
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        speed = density;
        spacing = 30 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR);
    }

    public void start() {
        if (starting) {
            return;
        }
        starting = true;
        radii.clear();
        radii.add(0f);
        post(frame);
    }

    public void stop() {
        starting = false;
        removeCallbacks(frame);
        radii.clear();
        invalidate();
    }

    private void step() {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = radii.size() - 1; i >= 0; i--) {
            float r = radii.get(i) + speed;
            if (r >= max) {
                radii.remove(i);
            } else {
                radii.set(i, r);
            }
        }
        if (radii.isEmpty() || radii.get(radii.size() - 1) >= spacing) {
            radii.add(0f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (starting) {
            removeCallbacks(frame);
            post(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = Math.min(getWidth(), getHeight()) / 2f;
        if (max <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (float r : radii) {
            // Alpha falls from 160 at the centre to 0 at the edge.
            paint.setAlpha((int) (160 * (1 - r / max)));
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
