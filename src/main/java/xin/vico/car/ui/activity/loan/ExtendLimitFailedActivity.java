package xin.vico.car.ui.activity.loan;

import android.view.View;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.activity.New_MainExtendLimitFailedFragment;
import xin.vico.car.ui.base.BaseActivity;

/**
 * Extension refused: hosts New_MainExtendLimitFailedFragment (audit message, borrow info and plan).
 */
public class ExtendLimitFailedActivity extends BaseActivity {

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_loan_state;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new New_MainExtendLimitFailedFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
