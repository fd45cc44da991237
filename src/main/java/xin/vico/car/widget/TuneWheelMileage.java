/*
 * A vertical LinearLayout that inflates view_tunewheel_mileage and binds its TuneWheel to a text
 * label. Wheel callbacks arrive in onValueChange, which records each value in a history list,
 * passes it on to an optional outer listener and shows it in tvValue. The wheel is set up with 9,
 * 49 and 1 through initViewParam. getValue returns the displayed text, and getLog packages the
 * history as an ETLog.
 */
package xin.vico.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import xin.vico.car.dto.request.ETLog;
import xin.vico.car.utils.NetWorkUtil;

public class TuneWheelMileage extends LinearLayout implements View.OnClickListener, TuneWheel.OnValueChangeListener {

    private Context mContext;
    private TuneWheel.OnValueChangeListener mOnValueChangeListener;
    private TextView tvValue, tvUnit;
    private TuneWheel twWheel;
    private float mDensity;
    /**
     * A value of 12.0 is shown as "12" and 12.5 as "12.5", because this pattern allows only one
     * optional fractional digit.
     */
    private DecimalFormat mFormat = new DecimalFormat("###.#");
    private int mPadding = 10;
    private boolean isGram = true;
    private ETLog mETLog;
    private List<String> mDetail = new ArrayList<>();

    public TuneWheelMileage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        mDensity = getContext().getResources().getDisplayMetrics().density;
        // Turns 10 dp into pixels, so density 3.0 yields 30.
        mPadding = (int) (mPadding * mDensity);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_tunewheel_mileage, this);
        tvValue = (TextView) findViewById(R.id.tvValue);
        tvUnit = (TextView) findViewById(R.id.tvUnit);
        twWheel = (TuneWheel) findViewById(R.id.twWheel);
        // The listener is registered before initViewParam, so any value the wheel reports during
        // setup is also recorded and displayed.
        twWheel.setValueChangeListener(this);
        twWheel.initViewParam(9, 49, 1);
    }

    public void setOnValueChangeListener(TuneWheel.OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onValueChange(float value) {
        // Values are stored as strings in arrival order without deduplication, so returning to a
        // value records it again.
        mDetail.add(value+"");
        if (mOnValueChangeListener != null)
            mOnValueChangeListener.onValueChange(value);
        if (isGram) {
            tvValue.setText(mFormat.format(value));
        } else {
            tvValue.setText(mFormat.format(value));
        }
    }


    public String getValue()
    {
        return tvValue.getText().toString();
    }

    public ETLog getLog()
    {
        // A log is built only once at least two values exist; otherwise the earlier log or null
        // comes back. The ETLog keeps a reference to mDetail, not a copy.
        if (mDetail.size()>1)
        {
            mETLog=new ETLog();
            mETLog.label="借款期数";
            mETLog.detail=mDetail;
            mETLog.network= NetWorkUtil.getNetworkType(mContext);
        }
        return mETLog;
    }
}
