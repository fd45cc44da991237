/*
 * Shows a screen with a number entry field, a clear icon, a confirm button and a progress bar that
 * climbs to 1000. onCreate binds the views through ButterKnife, fires the getExchange request,
 * then calls init, which attaches the text watcher and starts a Timer. The timer's background
 * ticks post counts to a main-thread Handler that feeds the bar. All clicks go through one onClick
 * switch, and the confirm button sends the setGift request. onDestroy cancels the timer and
 * dismisses any dialog.
 */
package com.evdeno.tyhj.Activity.Home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.FlowMuchDialog;
import com.evdeno.tyhj.View.SpringProgressView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowConvertActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.flow_convert_image_clear)
    ImageView flowConvertImageClear;
    @BindView(R.id.flow_convert_edit_num)
    EditText flowConvertEditNum;
    @BindView(R.id.flow_convert_number)
    TextView flowConvertNumber;
    @BindView(R.id.flow_convert_flow)
    TextView flowConvertFlow;
    @BindView(R.id.flow_convert_only)
    TextView flowConvertOnly;
    @BindView(R.id.flow_convert_spring)
    SpringProgressView flowConvertSpring;
    /**
     * Only startDialog assigns this; dissDialog checks for null, so back and destroy leave it
     * alone when no dialog was ever shown.
     */
    private FlowMuchDialog dialog;
    /**
     * Value each timer tick sends; it grows by 9 per tick and is never reset, so the Handler
     * clamps it at 1000.
     */
    private int count = 0;
    private Timer timer;
    /**
     * Trimmed contents of the number field, refreshed on every text change.
     */
    private String phoneNum;
    private boolean isClick = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_z);
        ButterKnife.bind(this);
        getExchange();
        init();
    }

    private void init() {

        flowConvertEditNum.addTextChangedListener(textWatcher);
        // The maximum matches the 1000 cap in the Handler; the starting value 9 is replaced at
        // once by the first tick, which sends 0 with no delay.
        flowConvertSpring.setMaxCount(1000);
        flowConvertSpring.setCurrentCount(9f);
        setTimerTask();

    }
    @OnClick({R.id.set_layout_on, R.id.flow_convert_image_clear, R.id.flow_convert_only})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on://返回

                dissDialog();
                finish();

                break;
            case R.id.flow_convert_image_clear://清除EditView文字

                // Emptying the field triggers the watcher, which then hides the clear icon.
                flowConvertEditNum.setText("");
                break;
            case R.id.flow_convert_only://确认按钮

                setGift();

                break;
        }

    }

    /**
     * 获取兑换列表
     */
    private void getExchange(){
        LoginManager manager = new LoginManager(this);
        manager.getExchange(new ResultCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A missing code field throws JSONException, which is only logged.
                    if(jsonObject.getString("code").equals("1")){

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 赠送流量
     */
    private void setGift(){
        LoginManager manager = new LoginManager(this);
        manager.setGift(new ResultCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if(jsonObject.getString("code").equals("1")){

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //更新进度条，最大到1000
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: the tick carrying 999 shows 999, and the next one, carrying 1008, pins the
            // bar at 1000, as does every later tick.
            if(msg.arg1<=1000){
                flowConvertSpring.setCurrentCount(msg.arg1);
            }else {
                flowConvertSpring.setCurrentCount(1000);
            }

        }
    };

    //延时处理
    private void setTimerTask() {
        timer = new Timer();
        // Zero start delay and a 17 ms period; the task repeats until onDestroy cancels it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息

                Message mas = new Message();
                mas.arg1 = count;
                // Timer tasks run on a background thread, so the value goes through the Handler,
                // created with the activity on the main thread, instead of touching the view here.
                handler.sendMessage(mas);
                // Incrementing after sending means tick n carries 9 × n; at 17 ms per tick the bar
                // reaches its cap after about 112 ticks, roughly 1.9 seconds.
                count += 9;
            }
        }, 0, 17);

    }

    //创建dialog
    private void startDialog() {
        if (dialog != null) {
            dialog = null;
        }
        dialog = new FlowMuchDialog(this, R.style.Dialog);
        dialog.show();
    }

    //dialog消失
    private void dissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the background ticks; without it the timer keeps posting progress
        // messages after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        dissDialog();
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // Reads the whole field rather than the changed slice, so input made only of spaces
            // trims to empty and hides the clear icon.
            phoneNum = flowConvertEditNum.getText().toString().trim();
            if(phoneNum.length()>0){
                flowConvertImageClear.setVisibility(View.VISIBLE);
            }else {
                flowConvertImageClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
