/*
 * Runs a recording dialog: a microphone button toggles between recording and idle states, a
 * one-second Timer counts elapsed time, and each action is reported through
 * ClickListenerInterface. Views are looked up in init, which onCreate calls after setting the
 * content view, so they exist only once the dialog has been created. The timer thread posts
 * messages to handler, which advances time and timeT on the handler's thread and refreshes the
 * elapsed-time label. Clicks call the listener without a null check, so setOnClick must be called
 * before the dialog is used.
 */
package com.evdeno.tyhj.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.Timer;
import java.util.TimerTask;

public class RecordDialog extends Dialog implements View.OnClickListener {

    private Context context;

    ImageView dialogImageAnim;
    ImageView dialogImageAnimTe;
    ImageView dialogImageMic;

    TextView dialogTextTitle;
    TextView dialogTextMess;

    TextView dialogTextDelete;
    TextView dialogTextSave;
    RelativeLayout dialogRelaClose;

    private Animation translate;
    private Animation translateTe;

    private String title;

    private String name;

    /**
     * True while idle, so the next microphone click starts recording; false while recording.
     */
    private boolean isClick = true;

    private boolean isShow = false;

    private Timer mTimer;

    /**
     * Elapsed milliseconds, advanced by 1000 on each handler tick; timeT mirrors it and is the
     * value passed to the listener.
     */
    private long time = 0;
    private long timeT=0;
    private int count = 1;

    private ClickListenerInterface Interface;

    public interface ClickListenerInterface {

        void save(long time,String title,String name);

        void cancel();

        void delete();

        void doClick(long time,String title,String name);

    }

    public RecordDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public RecordDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_record_z);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a 1080-pixel-wide screen gives a dialog 864 pixels wide.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的0.8
        dialogWindow.setAttributes(lp);

        // Must follow setContentView, because init looks up views in that layout.
        init();
    }

    public void init() {

        translate = AnimationUtils.loadAnimation(context, R.anim.bg_dialog_z);
        translateTe = AnimationUtils.loadAnimation(context, R.anim.bg_dialog_tw);

        dialogRelaClose = (RelativeLayout) findViewById(R.id.dialog_rela_close);
        dialogTextTitle = (TextView) findViewById(R.id.dialog_text_title);
        dialogTextMess = (TextView) findViewById(R.id.dialog_text_mess);
        dialogImageAnim = (ImageView) findViewById(R.id.dialog_image_anim);
        dialogImageAnimTe = (ImageView) findViewById(R.id.dialog_image_anim_tw);
        dialogImageMic = (ImageView) findViewById(R.id.dialog_image_mic);
        dialogTextDelete = (TextView) findViewById(R.id.dialog_text_delete);
        dialogTextSave = (TextView) findViewById(R.id.dialog_text_save);

        // The title from ContentUtil is shown in the message text and later passed to the
        // listener.
        title = ContentUtil.getFormatedDateTimeTh();

        dialogTextMess.setText(title);

        dialogRelaClose.setOnClickListener(this);
        dialogImageMic.setOnClickListener(this);
        dialogTextDelete.setOnClickListener(this);
        dialogTextSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.dialog_rela_close:
                // mTimer exists only after a recording has started, hence the null check.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                Interface.cancel();
                break;
            case R.id.dialog_image_mic:

                // The title is refreshed on every microphone click, so doClick receives the value
                // from this click.
                title = ContentUtil.getFormatedDateTimeTh();

                dialogTextMess.setText(title);

                if (isClick) {
                    // A new name is taken for each recording and is reused by save until the next
                    // start.
                    name = ContentUtil.getFormatedDateTime();
                    setTimerTask();
                    dialogImageMic.setImageResource(R.mipmap.recording);
                    dialogImageAnim.setImageResource(R.drawable.bodong_on);
                    dialogImageAnim.startAnimation(translate);
                    dialogImageAnimTe.setVisibility(View.VISIBLE);
                    dialogImageAnimTe.startAnimation(translateTe);
                    dialogTextDelete.setVisibility(View.GONE);
                    dialogTextSave.setVisibility(View.GONE);
                    isClick = false;
                    isShow = true;
                } else {
                    dialogImageMic.setImageResource(R.mipmap.micbtn);
                    dialogImageAnim.setImageResource(R.mipmap.dialog_line);
                    dialogImageAnim.clearAnimation();
                    dialogImageAnimTe.setVisibility(View.GONE);
                    dialogImageAnimTe.clearAnimation();
                    dialogTextDelete.setVisibility(View.VISIBLE);
                    dialogTextSave.setVisibility(View.VISIBLE);
                    isClick = true;
                    mTimer.cancel();
                }
                LogUtils.error("================timeT=================="+timeT);
                // Called on both start and stop, with the elapsed time reached so far and the name
                // prefixed with 录音.
                Interface.doClick(timeT, title, "录音" + name);
                break;

            case R.id.dialog_text_delete:
                Interface.delete();
                break;
            case R.id.dialog_text_save:
                // Reports the last elapsed time and the name taken at the most recent start.
                Interface.save(timeT,title, "录音" + name);
                break;
        }
    }


    public void setOnClick(ClickListenerInterface clickListenerInterface) {

        this.Interface = clickListenerInterface;
    }

    /**
     * Schedules with no delay and a 1000 ms period, so the first message goes out at once and time
     * reaches 1000 as soon as recording starts. The task runs on the Timer's own thread, so it
     * only posts a message and leaves view updates to handler.
     */
    private void setTimerTask() {

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }


    /**
     * A Handler built with no Looper binds to the thread that creates the dialog, and
     * handleMessage runs there, which is where the label is updated.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // For example, after three ticks time is 3000 ms.
                    time += 1000;
                    timeT=time;
                    dialogTextTitle.setText(ContentUtil.formatLongToTime(time));
                    break;
                default:
                    break;

            }
        }
    };


}
