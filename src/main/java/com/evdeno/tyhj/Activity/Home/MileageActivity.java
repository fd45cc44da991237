/*
 * Shows the day's driving figures and animates a gauge up to the day's mileage. onCreate binds the
 * views, styles the title bar, then requests the day's data. The response fills the text fields
 * and the sign-in and exchange flags, scales the gauge and starts a worker thread. Every 17 ms
 * that thread adds fixed angle and distance steps and posts a snapshot to a Handler, which pushes
 * the rounded values into the gauge. Sign-in, history and exchange buttons either call the server
 * or open other screens, and setColor keeps both buttons' backgrounds in step with the two flags.
 */
package com.evdeno.tyhj.Activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.InstrumentView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MileageActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_mileage)
    InstrumentView ivMileage;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_mileage_history)
    TextView tvHistory;
    @BindView(R.id.tv_home_sign)
    TextView tvSign;
    @BindView(R.id.tv_mileage_cash)
    TextView tvCash;
    @BindView(R.id.tv_height)
    TextView tvHeight;

    /**
     * Both flags come from the day's data response. setColor reads them to choose the button
     * backgrounds, and a successful sign-in sets signin to false.
     */
    private boolean signin, exchange;

    /**
     * runAngle and runFlow are the animation's current position, starting at -42 and 0. arrayAngle
     * and arrayFlow are the per-tick steps taken from the gauge, and stopAngle and flow are the
     * end values.
     */
    private float flow, runAngle = -42, runFlow = 0, arrayAngle = 0, arrayFlow = 0, stopAngle;

    /**
     * Loop flag for MyThread: the response sets it true, and the thread sets it false once the
     * target mileage is reached.
     */
    private boolean start = false;

    /**
     * Formats to two decimal places with a US locale so the decimal separator is always a dot,
     * which Float.parseFloat can read back.
     */
    private DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage);
        ButterKnife.bind(this);
        // init must run after ButterKnife.bind, because it uses the bound title views.
        init();
        getMileage();
    }

    private void init() {
        ivTitleRight.setVisibility(View.INVISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        tvTitleMiddle.setText("天易护驾");
        tvTitleMiddle.setTextColor(getResources().getColor(R.color.back_ground_w));
        title.getBackground().setAlpha(0);
        ivTitleLeft.setImageResource(R.mipmap.arr_mileage);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_mileage_history, R.id.tv_home_sign, R.id.tv_mileage_cash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            //历史数据
            case R.id.tv_mileage_history:
                startActivity(new Intent(this, FlowRecordActivity.class));
                break;
            //签到
            case R.id.tv_home_sign:
                setSignin();
                if (signin) {

                }
                break;
            //里程兑换
            case R.id.tv_mileage_cash:
                startActivity(new Intent(this, FlowConvertActivity.class));
                if (exchange) {

                }
                break;
        }
    }

    /**
     * 获取当天的行车信息
     */
    private void getMileage() {
        // On code 1, reads the day's time, speeds, mileage and the two flags, fills the text
        // views, configures the gauge and starts the animation thread. Other codes change nothing
        // here.
        RequestManager.getLoginManager(this).driveDayNew(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        JSONObject data = response.getJSONObject("data");
                        signin = data.getBoolean("signin");
                        int time = data.getInt("time");
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(time);
                        tvTime.setText(Utils.secToTime(time));
                        String mileage = data.getString("mileage");
                        String speedMax = data.getString("speedMax");
                        String speedAvg = data.getString("speedAvg");
                        exchange = data.getBoolean("exchange");

                        // Uses the same background and white text as setColor's false case, so the
                        // button looks the same before and after onFinish.
                        if (!signin) {
                            tvSign.setBackgroundResource(R.drawable.bg_milegae_call);
                            tvSign.setTextColor(getResources().getColor(R.color.back_ground_w));
                        }
                        if (!exchange) {
                            tvCash.setBackgroundResource(R.drawable.bg_milegae_call);
                            tvCash.setTextColor(getResources().getColor(R.color.back_ground_w));
                        }
                        tvAverage.setText(speedAvg);
                        tvHeight.setText(speedMax);
                        flow = Float.parseFloat(mileage);
                        // Keeps the gauge scale at 300 or more. For example, mileage 120 gives a
                        // scale of 300, and mileage 450 gives a scale of 450.
                        if (flow > 300) {
                            ivMileage.setSumFlow(flow);
                        } else {
                            ivMileage.setSumFlow(300);
                        }
                        ivMileage.setFlow(flow);
                        // The step sizes and end angle are read only after setSumFlow and setFlow,
                        // so they match the scale and target that were just set.
                        arrayAngle = ivMileage.getAverageAngle();
                        arrayFlow = ivMileage.getAverageFlow();
                        stopAngle = ivMileage.getStopAngle();
                        start = true;
                        new MyThread().start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // Applies the backgrounds again from the current signin and exchange values.
                setColor();
            }
        });
    }

    /**
     * 签到
     */
    private void setSignin() {
        // On a code of "1", sets signin to false and refreshes the button backgrounds with
        // setColor.
        new LoginManager(this).setSignin(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        signin = false;
                        setColor();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void setColor() {
        if (signin) {
            tvSign.setBackgroundResource(R.drawable.bg_connect_tv_shape);
        } else {
            tvSign.setBackgroundResource(R.drawable.bg_milegae_call);
        }
        if (exchange) {
            tvCash.setBackgroundResource(R.drawable.bg_mileage_cash);
        } else {
            tvCash.setBackgroundResource(R.drawable.bg_milegae_call);
        }
    }

    /**
     * Steps the gauge from the worker thread. It stops on the first tick where runFlow reaches
     * flow. For example, with flow 10 and a step of 2, the fifth tick reaches 10, snaps to flow
     * and stopAngle, sends that final message and ends.
     */
    class MyThread extends Thread {

        @Override
        public void run() {
            while (start) {
                try {
                    runAngle += arrayAngle;
                    runFlow += arrayFlow;
                    sleep(17);
                    // The end check comes before the message is built, so the last message carries
                    // exactly flow and stopAngle rather than a value past them.
                    if (runFlow >= flow) {
                        runAngle = stopAngle;
                        runFlow = flow;
                        start = false;
                    }
                    Message msg = new Message();
                    msg.arg1 = 1;
                    // Sends a new map with each message, so the UI thread reads fixed values and
                    // not fields that this thread keeps changing.
                    Map<String, Float> map = new HashMap<>();
                    map.put("runAngle", runAngle);
                    map.put("runFlow", runFlow);
                    msg.obj = map;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            super.run();
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread and
     * can touch the gauge.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            float runAngle = (float) ((HashMap) msg.obj).get("runAngle");
            float runFlow = (float) ((HashMap) msg.obj).get("runFlow");
            // Rounds each value to two decimals before it reaches the gauge. For example, 12.3456
            // becomes "12.35" and then 12.35.
            ivMileage.setRunAngle(Float.parseFloat(format.format(runAngle)));
            ivMileage.setRunFlow(Float.parseFloat(format.format(runFlow)));
            ivMileage.postInvalidate();
        }
    };
}
