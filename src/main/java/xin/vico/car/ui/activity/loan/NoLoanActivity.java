package xin.vico.car.ui.activity.loan;

import android.view.View;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.activity.New_InputInfoFragment;
import xin.vico.car.ui.base.BaseActivity;

/**
 * No current loan: hosts New_InputInfoFragment, the page with the two loan entries.
 */
public class NoLoanActivity extends BaseActivity {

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
            getSupportFragmentManager().beginTransaction().add(R.id.content, new New_InputInfoFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
