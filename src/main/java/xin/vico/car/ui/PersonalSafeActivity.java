/*
 * Security center screen that links to email verification and password change, and switches the
 * gesture lock on or off. The lock state is read from the application's LockPatternUtils on each
 * click and in onResume. onResume also fills the email row from the shared user profile, so
 * changes made on the screens opened from here appear on return.
 */
package xin.vico.car.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;

public class PersonalSafeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_right;
    private View iv_back;
    private View mTvSafeModifyPassword;
    private TextView tv_safe_email;
    private ImageView iv_arrow;
    private View rl_gesture_lock;
    private ImageView iv_gesture_lock_switch;
    private View rl_safe_email_layout;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_personal_safe;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        rl_safe_email_layout = findViewById(R.id.rl_safe_email_layout);
        tv_safe_email = (TextView) findViewById(R.id.tv_safe_email);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        mTvSafeModifyPassword = findViewById(R.id.tv_safe_modify_password);
        rl_gesture_lock = findViewById(R.id.rl_gesture_lock);
        iv_gesture_lock_switch = (ImageView) findViewById(R.id.iv_gesture_lock_switch);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        mTvSafeModifyPassword.setOnClickListener(this);
        rl_gesture_lock.setOnClickListener(this);
        iv_gesture_lock_switch.setOnClickListener(this);
        rl_safe_email_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.security_center);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_safe_email_layout:
                startActivity(new Intent(this, EmailVerifyActivity.class));
                break;
            case R.id.tv_safe_modify_password:
                startActivity(new Intent(this, SafeModifyPasswordActivity.class));
                break;
            // 手势锁被点击
            case R.id.rl_gesture_lock:
            // The row and the switch icon share one branch. With a saved pattern, the lock is
            // cleared at once and the icon is set to off. Without one, SetLockActivity is opened
            // with a requestCode extra of 1 through startActivity, so no result returns here, and
            // the on icon is applied later by onResume once a pattern exists.
            case R.id.iv_gesture_lock_switch:
                if (XCApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
                    iv_gesture_lock_switch.setImageResource(R.drawable.bth_switch_colorless);
                    XCApplication.getInstance().getLockPatternUtils().clearLock();
                    MyToast.showMyToast(this, true, "手势解锁已取消");
                } else {
                    startActivity(new Intent(this, SetLockActivity.class).putExtra("requestCode", 1));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no email, the row keeps the text and arrow from the layout, since nothing is reset
        // in that case.
        if (!Check.isEmpty(XCApplication.userAllInfo.email)) { // 邮箱地址不为空 显示邮箱地址
            tv_safe_email.setText(XCApplication.userAllInfo.email);
            if (XCApplication.userAllInfo.emailVerified) { // 已认证
                iv_arrow.setImageResource(R.drawable.ic_email_authentication);
            } else {
                iv_arrow.setImageResource(R.drawable.ic_email_no_authentication);
            }
        }
        // Re-syncs the switch icon with the stored pattern on every resume, covering a pattern set
        // in SetLockActivity or cleared on this screen.
        if (!XCApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
            iv_gesture_lock_switch.setImageResource(R.drawable.bth_switch_colorless);
        } else {
            iv_gesture_lock_switch.setImageResource(R.drawable.bth_switch);
        }
    }
}
