/*
 * Compares each finished drawing with the gesture loaded from ShpUtils in onCreate and routes the
 * outcome to a child screen or a network call. A match either cancels help through RequestManager,
 * returning 200 once the server answers code "1", or opens SetLockActivity and closes when that
 * screen returns SetLockActivity.ResultCode. A mismatch of at least four cells counts toward a
 * limit of five. Reaching the limit disables the pattern view for a thirty-second countdown, after
 * which the counter resets. The forget link opens VerifyNoteActivity instead. The listener
 * callbacks, the delayed clear runnable and the lockout runnable all share lockPattern and
 * unlockText.
 */
package com.evdeno.tyhj.Activity.More;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Activity.VerifyNoteActivity;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.LockPatternView;
import com.evdeno.tyhj.View.ProgressDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xin.vico.car.utils.MyToast;

/**
 * Checks the drawn gesture against the stored one before the pattern may be changed. When started
 * with requestCode extra MapActivity.RequestCode, a match calls cancelHelp instead of opening
 * SetLockActivity.
 */
public class LockPatterActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.set_layout_tw)
    RelativeLayout setLayoutTw;
    @BindView(R.id.lock_pattern)
    LockPatternView lockPattern;
    @BindView(R.id.lv_lock_forget)
    TextView lvLockForget;
    /**
     * Read from the launching intent's "requestCode" extra. It stays 0 when there are no extras,
     * which sends a match on to SetLockActivity.
     */
    private int reqCode;
    /**
     * Passed both as the "requestCode" extra and as the startActivityForResult code when
     * SetLockActivity is opened.
     */
    public final static int RequestCode = 0x001;
    /**
     * Used the same two ways when the forget link opens VerifyNoteActivity.
     */
    public final static int RequestcodeForget = 0x002;
    @BindView(R.id.unlock_face)
    ImageView unlockFace;
    @BindView(R.id.unlock_text)
    TextView unlockText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        activityName="修改手势锁页面";
        ButterKnife.bind(this);
        // Loaded once per creation; onPatternDetected compares every drawing against this list.
        pattern = ShpUtils.getLockPattern(this);
        lockPattern.setOnPatternListener(this);
        if (getIntent().getExtras()!=null){
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "requestCode"
            // acts like no extras.
            reqCode = getIntent().getExtras().getInt("requestCode");
        }

        // Shake animation reused on unlockText for every counted failure.
        mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);

    }

    @OnClick({R.id.set_layout_on, R.id.lv_lock_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.lv_lock_forget:
                Intent intent = new Intent();
                intent.setClass(this, VerifyNoteActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("requestCode",RequestcodeForget);
                intent.putExtras(bundle);
                startActivityForResult(intent, RequestcodeForget);
                break;
        }
    }

    /**
     * 设置解锁图案
     */
    List<LockPatternView.Cell> pattern;

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any leftover drawing whenever the screen comes back to the front, for example
        // after a child screen closes without the result that would finish this one.
        lockPattern.clearPattern();
    }

    private Handler mHandler = new Handler();
    private Animation mShakeAnim;
    /**
     * Counts wrong drawings of four or more cells. It is reset to 0 only in the lockout timer's
     * onFinish.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;
    /**
     * Holds the running lockout timer; each new lockout replaces it.
     */
    private CountDownTimer mCountdownTimer = null;

    @Override
    public void onPatternStart() {
        // Cancels a pending delayed clear so it cannot wipe the stroke the user has just begun.
        lockPattern.removeCallbacks(mClearPatternRunnable);
    }

    @Override
    public void onPatternCleared() {
        lockPattern.removeCallbacks(mClearPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Uses List.equals, which needs the same size and equal cells in the same order, so the
        // right cells drawn in another order do not match.
        if (pattern.equals(this.pattern)) {
            // stop() before start() makes the frame animation play from its first frame even if it
            // is already running.
            unlockFace.setBackgroundResource(R.drawable.suo_dui_animation);
            ((AnimationDrawable) unlockFace.getBackground()).stop();
            ((AnimationDrawable) unlockFace.getBackground()).start();
            unlockText.setText("密码输入正确");
            int duration = 0;
            for (int i = 0; i < ((AnimationDrawable) unlockFace.getBackground()).getNumberOfFrames(); i++) {
                duration += ((AnimationDrawable) unlockFace.getBackground()).getDuration(i);
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, duration);
            // Any other reqCode, including 0, opens SetLockActivity. A result of
            // SetLockActivity.ResultCode from it then closes this screen in onActivityResult.
            if (reqCode==MapActivity.RequestCode){
                // On this path the screen stays open until the server answers code "1".
                cancelHelp();
            }else {
                Intent intent=new Intent(this, SetLockActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("requestCode", RequestCode);
                intent.putExtras(bundle);
                startActivityForResult(intent,RequestCode);
            }

        } else {
            // The wrong-state display is shown for every mismatch, short or counted.
            lockPattern.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // A drawing under four cells only shows a toast. It does not count toward the limit.
            if (pattern.size()>=4){
                mFailedPatternAttemptsSinceLastTimeout++;
                // Example: after the first counted failure, retry is 4. The fifth failure gives 0,
                // which also shows the thirty-second toast.
                int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
                // A negative retry skips the text and animation update.
                if (retry >= 0) {
                    if (retry == 0) {
                        MyToast.showMyToast(this, false, "您已5次输错密码，请30秒后再试");
                    }
                    unlockText.setText("密码错误，还可以再输入" + retry + "次");
                    unlockText.setTextColor(Color.RED);
                    unlockText.startAnimation(mShakeAnim);
                    unlockFace.setBackgroundResource(R.drawable.suo_cuo_animation);
                    ((AnimationDrawable) unlockFace.getBackground()).stop();
                    ((AnimationDrawable) unlockFace.getBackground()).start();
                }

            }else {
                ToastUtils.showShortToast(this,"输入长度不够，请重试");

            }
            // At five or more failures, the lockout starts after 2000 ms. Below five, the drawing
            // is cleared after 2000 ms unless onPatternStart cancels the clear.
            if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
                mHandler.postDelayed(attemptLockout, 2000);
            } else {
                lockPattern.postDelayed(mClearPatternRunnable, 2000);
            }
            ToastUtils.showShortToast(this, "输入错误");
            lockPattern.clearPattern();
        }

    }

    /**
     * 清理解锁图案线条
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            lockPattern.clearPattern();
        }
    };

    /**
     * 超过5次就重置锁定30s
     */
    Runnable attemptLockout = new Runnable() {
        @Override
        public void run() {
            // setEnabled(false) holds until onFinish sets it back.
            lockPattern.clearPattern();
            lockPattern.setEnabled(false);
            // Example: 30001 ms with 1000 ms ticks. The first tick, near 30001, gives 30 - 1 = 29
            // seconds shown. A tick near 1001 gives 0 and restores the white prompt.
            mCountdownTimer = new CountDownTimer(30001L, 1000) {
                @Override
                public void onTick(long l) {
                    // Subtracting 1 shows one second less than remains, so the prompt returns
                    // about a second before onFinish re-enables the view.
                    int secondsRemaining = (int) (l / 1000) - 1;
                    if (secondsRemaining > 0) {
                        unlockText.setText(secondsRemaining + " 秒后重试");
                    } else {
                        unlockText.setText("请绘制手势密码");
                        unlockText.setTextColor(Color.WHITE);
                    }
                }

                @Override
                public void onFinish() {
                    lockPattern.setEnabled(true);
                    // Resetting here rather than at the fifth failure keeps the limit in force
                    // through the 2000 ms wait before the lockout.
                    mFailedPatternAttemptsSinceLastTimeout = 0;
                }
            }.start();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child's request code is not checked: any result of SetLockActivity.ResultCode
        // closes this screen. When opened with MapActivity.RequestCode, the caller also receives
        // 200.
        if (reqCode==MapActivity.RequestCode&&resultCode==SetLockActivity.ResultCode){
            setResult(200);
            finish();
        }
        if (resultCode==SetLockActivity.ResultCode){
            finish();
        }

    }
    /**
     * The current progress dialog; showDialog replaces it and the request callback dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Shows the progress dialog, sends the stored user id to cancelHelp and handles the answer in
     * the callback. onFinish dismisses the dialog.
     */
    private void cancelHelp() {
        showDialog();
        String userId = ShpUtils.getUserId(this);
        RequestManager.getLoginManager(this).cancelHelp(userId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Only the string "1" sets result 200 and finishes. Any other code leaves the
                    // screen open with no message. getString throws JSONException when "code" is
                    // missing, and that exception is only printed.
                    if (response.getString("code").equals("1")){
                        setResult(200);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg, boolean b) {
                // An error is shown once; drawing the pattern again sends a new request.
                ToastUtils.showShortToast(LockPatterActivity.this, msg);
            }

            @Override
            public void onFinish() {
                if (dialog!=null){
                    dialog.dismiss();
                }

            }
        });
    }
    public void showDialog() {
        // Cancels the earlier dialog before the field is overwritten, so repeated calls don't
        // leave an unreferenced dialog on screen.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }
}
