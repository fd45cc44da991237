/*
 * A button that forwards a click to any external listener, then disables itself and counts down in
 * whole seconds, showing the remaining time followed by a suffix. A java.util.Timer ticks once a
 * second on its own thread and posts to a Handler, which updates the label and re-enables the
 * button once time drops below zero. onDestroy and onCreate are called from the host Activity.
 * They carry the remaining time and a timestamp through the static XCApplication.map, so a
 * recreated screen can resume the countdown.
 */
package xin.vico.car.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.evdeno.tyhj.XCApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button implements View.OnClickListener {
	private long lenght = 60 * 1000;// 60秒为默认时长
	private String textafter = "s";
	private String textbefore = "重发验证码";
	private final String TIME = "time";
	private final String CTIME = "ctime";
	private OnClickListener mOnclickListener;
	private Timer t;
	private TimerTask tt;
	private long time;
	Map<String, Long> map = new HashMap<String, Long>();
	@SuppressLint("HandlerLeak")
	Handler han = new Handler() {
		public void handleMessage(Message msg) {
			// Example with the 60 s default: the label shows 60s down to 1s. On the 61st tick,
			// time falls from 0 to -1000 and the label resets at once, so 0s is never visible.
			TimeButton.this.setText(time / 1000 + textafter);
			time -= 1000;
			if (time < 0) {
				TimeButton.this.setEnabled(true);
				TimeButton.this.setText(textbefore);
				clearTimer();
			}
		};
	};
	private Context mContext;

	public TimeButton(Context context) {
		super(context);
		setOnClickListener(this);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		setOnClickListener(this);
	}

	/**
	 * A fresh Timer and TimerTask are made each time, because a cancelled Timer cannot schedule
	 * again.
	 */
	private void initTimer() {
		time = lenght;
		t = new Timer();
		tt = new TimerTask() {
			@Override
			public void run() {
				han.sendEmptyMessage(1);
			}
		};
	}

	private void clearTimer() {
		if (tt != null) {
			tt.cancel();
			tt = null;
		}
		if (t != null)
			t.cancel();
		t = null;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Only the button itself is registered with the view. Outside listeners are stored and
		// called from onClick, so they always run before the countdown starts.
		if (l instanceof TimeButton) {
			super.setOnClickListener(l);
		} else {
			this.mOnclickListener = l;
		}
	}

	@Override
	public void onClick(View v) {
		if (mOnclickListener != null)
			mOnclickListener.onClick(v);
		initTimer();
		this.setText(time / 1000 + textafter);
		this.setEnabled(false);
		t.schedule(tt, 0, 1000);
	}

	/* 和activity的onDestroy()方法同步 */
	public void onDestroy() {
		if (XCApplication.map == null) {
			XCApplication.map = new HashMap<>();
		}
		XCApplication.map.put(TIME, time);
		XCApplication.map.put(CTIME, System.currentTimeMillis());
		clearTimer();
	}

	/* 和activity的onCreate()方法同步 */
	public void onCreate(Bundle bundle) {
		if (XCApplication.map == null || XCApplication.map.size() <= 0)
			return;
		long millisDiff = System.currentTimeMillis()
				- XCApplication.map.get(CTIME) - XCApplication.map.get(TIME);
		// The map is cleared so a later onCreate does not resume the same countdown again.
		XCApplication.map.clear();
		if (millisDiff <= 0) {
			initTimer();
			time = Math.abs(millisDiff);
			t.schedule(tt, 0, 1000);
			this.setText(millisDiff + textafter);
			this.setEnabled(false);
		}
	}

	/**
	 * The suffix takes effect on the next tick.
	 */
	public TimeButton setTextAfter(String text1) {
		this.textafter = text1;
		return this;
	}

	/**
	 * Unlike the other setters, this one applies the label immediately.
	 */
	public TimeButton setTextBefore(String text0) {
		this.textbefore = text0;
		this.setText(textbefore);
		return this;
	}

	/**
	 * The new length takes effect on the next click, when initTimer copies it into time.
	 */
	public TimeButton setLenght(long lenghtl) {
		this.lenght = lenghtl;
		return this;
	}
}
