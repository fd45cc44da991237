package xin.vico.car.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture in the centre and lets the user zoom it with two fingers (up to
 * 4×), pan it while zoomed, and double-tap to switch between fit and 2×. A single tap is a click.
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private Matrix mFitMatrix = new Matrix();
    private Matrix mUserMatrix = new Matrix();
    private Matrix mDrawMatrix = new Matrix();
    private RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        super(context);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getUserScale();
                float factor = detector.getScaleFactor();
                // The factor is limited so the zoom stays between fit (1×) and MAX_SCALE.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getUserScale() > 1f && !mScaleDetector.isInProgress()) {
                    mUserMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getUserScale() > 1f) {
                    mUserMatrix.reset();
                } else {
                    mUserMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    /** Back to the fitted, unzoomed picture. */
    public void reset() {
        mUserMatrix.reset();
        updateFitMatrix();
    }

    /** Always MATRIX: the image loader's scale type is ignored, the fit is done here. */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mUserMatrix.reset();
        updateFitMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFitMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** While zoomed, the pager leaves horizontal drags to the picture until its edge is reached. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getUserScale() <= 1f || !getImageRect(mRect)) {
            return false;
        }
        if (direction > 0) {
            return mRect.right > getWidth() + 0.5f;
        }
        return mRect.left < -0.5f;
    }

    float getUserScale() {
        float[] values = new float[9];
        mUserMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateFitMatrix() {
        mFitMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            mFitMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private boolean getImageRect(RectF rect) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return false;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        return true;
    }

    /**
     * Keeps the zoomed picture covering the view (or centred where it is smaller), then draws with
     * fit × user matrix.
     */
    private void applyMatrix() {
        mDrawMatrix.set(mFitMatrix);
        mDrawMatrix.postConcat(mUserMatrix);
        if (getImageRect(mRect)) {
            float dx = 0;
            float dy = 0;
            int w = getWidth();
            int h = getHeight();
            if (mRect.width() <= w) {
                dx = (w - mRect.width()) / 2f - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < w) {
                dx = w - mRect.right;
            }
            if (mRect.height() <= h) {
                dy = (h - mRect.height()) / 2f - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < h) {
                dy = h - mRect.bottom;
            }
            if (dx != 0 || dy != 0) {
                mUserMatrix.postTranslate(dx, dy);
                mDrawMatrix.set(mFitMatrix);
                mDrawMatrix.postConcat(mUserMatrix);
            }
        }
        setImageMatrix(mDrawMatrix);
    }
}
