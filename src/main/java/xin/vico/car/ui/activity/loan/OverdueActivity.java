package xin.vico.car.ui.activity.loan;

import android.view.View;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.activity.New_MainOverdueFragment;
import xin.vico.car.ui.base.BaseActivity;

/**
 * Overdue loan: hosts New_MainOverdueFragment (amount due, terms, borrow info and plan).
 */
public class OverdueActivity extends BaseActivity {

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
            getSupportFragmentManager().beginTransaction().add(R.id.content, new New_MainOverdueFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
