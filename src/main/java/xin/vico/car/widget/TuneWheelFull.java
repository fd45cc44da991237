package xin.vico.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import xin.vico.car.dto.request.ETLog;
import xin.vico.car.utils.NetWorkUtil;

/**
 * The loan amount wheel: TuneWheelFull2's label-and-ruler view for amounts in 元 (1000 to 10000 in
 * steps of 100). Every wheel change is recorded for getLog, passed to the optional listener and
 * shown in the label.
 */
public class TuneWheelFull extends LinearLayout implements TuneWheel.OnValueChangeListener {

    private Context mContext;
    private TuneWheel.OnValueChangeListener mOnValueChangeListener;
    private TextView tvValue;
    private DecimalFormat mFormat = new DecimalFormat("###.#");
    private ETLog mETLog;
    private List<String> mDetail = new ArrayList<>();

    public TuneWheelFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_tunewheel_full2, this);
        tvValue = (TextView) findViewById(R.id.tvValue);
        ((TextView) findViewById(R.id.tvUnit)).setText("元");
        TuneWheel twWheel = (TuneWheel) findViewById(R.id.twWheel);
        twWheel.setValueChangeListener(this);
        twWheel.initViewParam(1000, 10000, 100);
    }

    public void setOnValueChangeListener(TuneWheel.OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    @Override
    public void onValueChange(float value) {
        mDetail.add(value + "");
        if (mOnValueChangeListener != null)
            mOnValueChangeListener.onValueChange(value);
        tvValue.setText(mFormat.format(value));
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    /** Built only once the wheel changed after its start value; otherwise the last log or null. */
    public ETLog getLog() {
        if (mDetail.size() > 1) {
            mETLog = new ETLog();
            mETLog.label = "借款金额";
            mETLog.detail = mDetail;
            mETLog.network = NetWorkUtil.getNetworkType(mContext);
        }
        return mETLog;
    }
}
