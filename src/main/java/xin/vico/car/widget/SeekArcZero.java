package xin.vico.car.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SeekArc whose track width can be set, used for repayment terms; setProgress(-1, …) (term 0)
 * shows an empty ring.
 */
public class SeekArcZero extends SeekArc {

    public SeekArcZero(Context context) {
        super(context);
    }

    public SeekArcZero(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekArcZero(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setArcWidth(int width) {
        arcPaint.setStrokeWidth(width);
        invalidate();
    }
}
