package xin.vico.car.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Banner ImageView whose size can be fixed in pixels with setClipSize; a size of 0 leaves that
 * side to the layout.
 */
public class CustomImageView extends ImageView {
    private int mClipWidth;
    private int mClipHeight;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClipSize(int width, int height) {
        mClipWidth = width;
        mClipHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mClipWidth > 0 || mClipHeight > 0) {
            setMeasuredDimension(mClipWidth > 0 ? mClipWidth : getMeasuredWidth(),
                    mClipHeight > 0 ? mClipHeight : getMeasuredHeight());
        }
    }
}
