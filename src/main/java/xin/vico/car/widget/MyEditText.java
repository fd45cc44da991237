/*
 * An EditText that records how its text was changed, for logging, and shows a clear icon while it
 * is focused and not empty. A TextWatcher appends one detail entry per change: the new text plus a
 * tag. The tag comes from the last context-menu action or from the shape of the change, followed
 * by whether characters were removed or added. The focus listener stamps when focus arrives and
 * how long it lasted. getLog packs these with the label attribute and the network type into an
 * ETLog. Releasing a touch over the right-hand icon empties the text.
 */
package xin.vico.car.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evdeno.tyhj.R;

import java.util.ArrayList;
import java.util.List;

import xin.vico.car.dto.request.ETLog;
import xin.vico.car.utils.NetWorkUtil;

@SuppressWarnings("deprecation")
public class MyEditText extends EditText {
    private Context mContext;
    private Drawable mDrawable;
    /**
     * One log object is reused across getLog calls, and getLog fills it only once detail holds at
     * least one entry.
     */
    private ETLog mETLog = new ETLog();

    private List<String> detail = new ArrayList<>();
    /**
     * The pending tag for the next text change. It is set by the context menu or by the watcher
     * and reset to empty after each change.
     */
    private String mLastRemarks = "";
    private String mLabel;

    public MyEditText(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the label attribute, so mLabel stays null with the other
        // constructors.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        mLabel = a.getString(R.styleable.MyEditText_label);
        mContext = context;
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        mDrawable = mContext.getResources().getDrawable(R.drawable.ic_close);
        addTextChangedListener(textWatcher);
        setOnFocusChangeListener(onFocusChangeListener);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {

        if (id == android.R.id.selectAll) {
            // Only a paste tag stops a multi-character insertion from being tagged as continuous
            // typing. Any other pending tag survives only changes that are not multi-character
            // insertions.
            mLastRemarks = "全选";
        } else if (id == android.R.id.startSelectingText) {
            mLastRemarks = "选择";
        } else if (id == android.R.id.cut) {
            mLastRemarks = "剪贴";
        } else if (id == android.R.id.copy) {
            mLastRemarks = "复制";
        } else if (id == android.R.id.paste) {
            mLastRemarks = "粘贴";
        }
        return super.onTextContextMenuItem(id);
    }

    public ETLog getLog() {
        if (detail.size() > 0) {
            mETLog.label = mLabel;
            mETLog.detail = detail;
            mETLog.network = NetWorkUtil.getNetworkType(mContext);
            // A zero consumeTime means focus has not been lost yet, so the elapsed time is
            // measured from changeTime up to now.
            if (mETLog.consumeTime == 0) {
                mETLog.consumeTime = System.currentTimeMillis() - mETLog.changeTime;
            }
        }
        return mETLog;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // several characters inserted at once without a preceding paste action count as "连打"
            if ((!TextUtils.isEmpty(mLastRemarks) && mLastRemarks.equals("粘贴")) || !(count > 1 && before == 0)) {
                // With no pending tag, a replacement is tagged as an overwrite paste and removing
                // two or more characters as a cut. Typing or deleting a single character leaves
                // the tag empty.
                if (TextUtils.isEmpty(mLastRemarks)) {
                    if (count > 1 && before == 0) {
                        mLastRemarks = "粘贴";
                    } else if (count > 0 && before > 0) {
                        mLastRemarks = "覆盖粘贴";
                        //判断是全选并删除还是剪切
                    } else if (before > 1) {
                        mLastRemarks = "剪切";
                    }
                }
            } else {
                mLastRemarks = "连打";
            }
            // Example: typing "c" after "ab" logs abc(|增加); a deletion appends |回删 instead.
            if (before > 0) {
                mLastRemarks = mLastRemarks + "|回删";
            } else {
                mLastRemarks = mLastRemarks + "|增加";
            }

            detail.add(s + "(" + mLastRemarks + ")");
            mLastRemarks = "";
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The icon is updated only while focused, so text set on an unfocused field does not
            // show it.
            if (hasFocus()) {
                updateCleanable(length(), true);
            }
        }
    };

    private OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                //聚焦
                mETLog.changeTime = System.currentTimeMillis();
            } else {
                mETLog.consumeTime = System.currentTimeMillis() - mETLog.changeTime;
            }
            // Hiding the icon on focus loss also turns off touch-to-clear, because onTouchEvent
            // acts only when a right drawable is present.
            updateCleanable(length(), hasFocus);
        }
    };

    public void updateCleanable(int length, boolean hasFocus) {
        if (length() > 0 && hasFocus) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
            setCompoundDrawablePadding(10);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Index 2 is the right-hand drawable. An ACTION_UP at or past its left edge clears the
        // text. Example: view width 700, padding 20, icon width 48 gives an edge at 632.
        Drawable icon = getCompoundDrawables()[2];
        if (icon != null) {
            boolean isTouchUp = event.getAction() == MotionEvent.ACTION_UP;
            if (isTouchUp) {
                int leftEdgeOfRightDrawable = getWidth() - getPaddingRight() - icon.getBounds().width();
                boolean touchedClearIcon = event.getX() >= leftEdgeOfRightDrawable;
                if (touchedClearIcon) {
                    // clicked on a region that cares about the
                    // touch event
                    setText("");
                }
            }
        }
        // The event still reaches EditText, so cursor placement and focus keep working after the
        // text is cleared.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        mDrawable = null;
        super.finalize();
    }
}
