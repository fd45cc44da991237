/*
 * Shows a display-only 3×3 grid of dots marking which cells of a lock pattern are selected.
 * setPointLocation replaces the list of flags and requests a redraw, and onDraw fills each dot
 * with the selected or unselected paint. Dot positions and sizes depend only on the view's width.
 */
package com.evdeno.tyhj.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.evdeno.tyhj.Bean.PointBean;
import com.evdeno.tyhj.R;

import java.util.ArrayList;
import java.util.List;

public class LockRecordView extends View {
    private Paint paint;
    private Paint unPaint;
    private List<PointBean> points;
    private List<Boolean> locations;
    private float width;
    private float height;
    private Canvas canvas;

    public LockRecordView(Context context) {
        super(context);
        init();
    }

    public LockRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LockRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        unPaint = new Paint();
        paint = new Paint();

        unPaint.setAntiAlias(false);
        unPaint.setDither(true);
        unPaint.setColor(getResources().getColor(R.color.lock_unpait));
        unPaint.setStyle(Paint.Style.FILL);

        paint.setAntiAlias(false);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.lock_pait));
        paint.setStyle(Paint.Style.FILL);

        locations = new ArrayList<>();
        // Starts with nine false flags so a new view draws every dot unselected.
        for (int i = 0; i < 9; i++) {
            locations.add(false);
        }
    }

    public void setPointLocation(List<Boolean> points) {
        // Keeps the caller's list itself, so later changes to it appear on the next redraw; a
        // shorter list draws only that many dots, and a list longer than nine makes points.get
        // throw IndexOutOfBoundsException.
        this.locations = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mWidth = getWidth();
        // Radius is a tenth of the width: with width 300 the radius is 30 and the centers fall at
        // 30, 120 and 210, so the grid covers four fifths of the width.
        float radius = mWidth / 5f / 2f;
        points = getPoints(radius);
        for (int i = 0; i < locations.size(); i++) {
            PointBean p = points.get(i);
            if (locations.get(i)) {
                canvas.drawCircle(p.getX(), p.getY(), radius, paint);
            } else {
                canvas.drawCircle(p.getX(), p.getY(), radius, unPaint);
            }
        }
    }

    private List<PointBean> getPoints(float radius) {
        List<PointBean> points = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Index i * 3 + j takes x from i and y from j, so consecutive indices run down a
                // column; centers are three radii apart, leaving one radius of gap between dots.
                PointBean p = new PointBean((i * 3 + 1) * radius, (j * 3 + 1) * radius);
                points.add(p);
            }
        }
        return points;
    }
}
