package xin.vico.car.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.ArrayList;
import java.util.List;

import xin.vico.car.dto.request.ETLog;
import xin.vico.car.utils.NetWorkUtil;

/**
 * TextView twin of MyEditText: every change of its text after construction (usually set from a
 * picker) is recorded for getLog, timed from the last touch on it.
 */
public class MyTextView extends TextView {
    private Context mContext;
    private ETLog mETLog = new ETLog();
    private List<String> detail = new ArrayList<>();
    private String mLabel;

    public MyTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same label attribute as MyEditText.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        mLabel = a.getString(R.styleable.MyEditText_label);
        a.recycle();
        mContext = context;
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                detail.add(s.toString());
                mETLog.consumeTime = System.currentTimeMillis() - mETLog.changeTime;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mETLog.changeTime = System.currentTimeMillis();
        }
        return super.onTouchEvent(event);
    }

    /** Null until the text changed at least once. */
    public ETLog getLog() {
        if (detail.isEmpty()) {
            return null;
        }
        mETLog.label = mLabel;
        mETLog.detail = detail;
        mETLog.network = NetWorkUtil.getNetworkType(mContext);
        return mETLog;
    }
}
