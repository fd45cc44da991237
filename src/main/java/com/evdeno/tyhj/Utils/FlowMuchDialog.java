/*
 * Shows a dialog, 80% of the screen wide, that counts a number and a SpringFlowView up to max
 * while a hint layout slides upward. onCreate sets the content view and width, then init binds the
 * views and starts a Timer. Every 17 ms the Timer's background thread posts the running count to a
 * Handler, which updates the views and caps the value at max. At the same time numLayout plays a
 * 2500 ms translate animation sized from the measured layout heights, then gets margins that keep
 * it at its moved position.
 */
package com.evdeno.tyhj.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.SpringFlowView;

import java.util.Timer;
import java.util.TimerTask;

public class FlowMuchDialog extends Dialog{

    private Context context;
    private TextView numText;
    private SpringFlowView flowView;
    private RelativeLayout numLayout;
    private TextView flowText;
    private Timer timer;
    /**
     * Changed only on the timer thread, which sends the value before adding 9, so the first
     * message carries 0.
     */
    private int count = 0;
    /**
     * Caps the values the Handler displays and scales the slide distance through max / 1000.
     */
    private int max = 1000;
    /**
     * Natural height of springLayout from the unspecified measure in init; it sets the slide
     * distance.
     */
    private float mHeight;
    private float scaleRatio;
    private float relaHeight;
    private RelativeLayout springLayout;

    public FlowMuchDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public FlowMuchDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_dialog_z);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();  //获取当前的屏幕宽度
        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的0.8
        window.setAttributes(lp);
        // Must follow setContentView, because init looks up views in that layout.
        init();
        initDate();
    }

    private void init() {
        numText = (TextView) findViewById(R.id.flow_dialog_number);
        flowView = (SpringFlowView) findViewById(R.id.flow_dialog_spring);
        numLayout = (RelativeLayout) findViewById(R.id.flow_relative_hint);
        springLayout = (RelativeLayout) findViewById(R.id.flow_relative_spring);
        flowText = (TextView) findViewById(R.id.flow_text_num);
        flowView.setMaxCount(1000);
        flowView.setCurrentCount(9);
        setTimerTask();
        numText.setText(String.valueOf(max));
        // Views have no height before the first layout pass, so both layouts are measured with
        // UNSPECIFIED specs to get their natural heights now.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        springLayout.measure(w, h);
        numLayout.measure(w, h);
        mHeight = springLayout.getMeasuredHeight();
        relaHeight = numLayout.getMeasuredHeight();
        LogUtils.error("----------mHeight--------------oooo" + mHeight);
        LogUtils.error("----------relaHeight--------------oooo" + relaHeight);
        Animation translateAnim = getTranslateAnimation();
        numLayout.startAnimation(translateAnim);
    }

    private void initDate() {

    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The last tick sends 1008, which is above max, so the views show 1000 instead.
            if(msg.arg1 <= max){
                flowView.setCurrentCount(msg.arg1);
                flowText.setText(String.valueOf(msg.arg1));
            } else {
                flowView.setCurrentCount(max);
                flowText.setText(String.valueOf(max));
            }
        }
    };

    private void setTimerTask() {
        timer = new Timer();
        // No initial delay and a 17 ms period give about 60 updates per second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message mas = new Message();
                mas.arg1 = count;
                handler.sendMessage(mas);
                // Counts run 0, 9, …, 999, 1008: 113 ticks, about 1.9 seconds.
                count += 9;
                // 999 is still below max, so the timer stops only after sending 1008.
                if (mas.arg1 >= max) {
                    timer.cancel();
                }
            }
        }, 0, 17);
    }

    public Animation getTranslateAnimation() {

        // With max at 1000 the ratio is 1.0, so the slide uses the full spring height.
        scaleRatio = (float) max / 1000;
        LogUtils.error("----------fa--------------oooo" + scaleRatio);
        LogUtils.error("----------(mHeight * fa)--------------oooo" + (mHeight * scaleRatio));
        // The end offset is relaHeight minus the scaled spring height, so it is negative when the
        // spring is taller. For example, 60 - 400 gives -340 px, an upward move.
        TranslateAnimation animation = new TranslateAnimation( 0, 0,0,relaHeight - (mHeight * scaleRatio));
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(2500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LogUtils.error("----------numLayout.getTop()--------------oooo" + numLayout.getTop());
                LogUtils.error("----------(numLayout.getTop() - (mHeight * fa))--------------oooo" + (numLayout.getTop() - (mHeight * scaleRatio)));
                // A TranslateAnimation does not move the view's layout position, so new margins
                // are set here. For example, top 500, relaHeight 60 and mHeight 400 give 500 + 30
                // - 400 = 130.
                lp.setMargins(numLayout.getLeft(), (int) (numLayout.getTop() + relaHeight / 2 - (mHeight * scaleRatio)), 0, 0);
                numLayout.setLayoutParams(lp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

}
