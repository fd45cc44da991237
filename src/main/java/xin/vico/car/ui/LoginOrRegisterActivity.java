/*
 * Hosts the login screen and, when the right-hand header link is tapped, swaps in the registration
 * form in the same content container. Both fragments are created once in initData. The login
 * fragment is attached at once, and the register fragment is reused on each switch. The boolean
 * extra written by getIntent decides whether the register link is offered at all, and the left
 * header text closes the screen.
 */
package xin.vico.car.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.activity.LoginFragment;
import xin.vico.car.ui.activity.RegisterFragment;
import xin.vico.car.ui.base.BaseActivity;

/**
 * 登录/注册
 */
public class LoginOrRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by getIntent and initData; both must keep using this same field for the
     * flag to arrive.
     */
    public static String mIsShowRegister = "_isShowRegister";
    private View mIvBack;
    private TextView mTvTitle;
    private TextView mTvLeft;
    private TextView mTvRight;
    private FragmentManager mFragmentManager;
    private LoginFragment mLoginFragment;
    private RegisterFragment mRegisterFragment;

    public static Intent getIntent(Context context, boolean isShowRegister) {
        Intent intent = new Intent(context, LoginOrRegisterActivity.class);
        intent.putExtra(mIsShowRegister, isShowRegister);
        return intent;
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_login_or_register;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        // The back arrow is hidden, and the left text view below is made visible to act as the
        // close control.
        mIvBack.setVisibility(View.GONE);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setText(R.string.register_title);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvLeft.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initListener() {
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mLoginFragment = new LoginFragment();
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mRegisterFragment = new RegisterFragment();
        transaction.replace(R.id.content, mLoginFragment);
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after state
        // is saved, at the cost that this change may be lost on restore.
        transaction.commitAllowingStateLoss();

        // A missing extra defaults to true, so the register link shows unless false was passed
        // explicitly.
        if (!getIntent().getBooleanExtra(mIsShowRegister, true)) {
            mTvRight.setVisibility(View.GONE);
        }
        mTvTitle.setText(R.string.login_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The link is hidden once the register form is showing, so repeated taps cannot
                // replace the fragment again.
                mTvRight.setVisibility(View.GONE);
                mTvTitle.setText(R.string.register_title);
                FragmentTransaction ft1 = mFragmentManager.beginTransaction();
                ft1.replace(R.id.content, mRegisterFragment);
                ft1.commitAllowingStateLoss();
                break;
            case R.id.tv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
