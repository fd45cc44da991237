/*
 * Shows a waiting screen while a contract is checked: the expected check time is fixed at "0", and
 * tapping the review area only shows a waiting toast, with no requests and no fragment changes.
 */
package xin.vico.car.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MyToast;

public class MainCheckContractFragment extends BasicFragment implements View.OnClickListener {
    //协商中
    private View mRlUnderReview;
    private TextView tvValue , tv_one_time_money , tv_borrow_time , tv_anticipate_check_time;

    private MainBankFragment mMainBankFragment;

	@Override
	protected int initLayoutRes() {
		return R.layout.fragment_main_check_contract;
	}

	@Override
	protected void initView(View v) {
        mRlUnderReview = v.findViewById(R.id.rl_under_review);
        tvValue = (TextView) v.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView) v.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView) v.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView) v.findViewById(R.id.tv_anticipate_check_time);
	}

	@Override
	protected void initListener() {
	    mRlUnderReview.setOnClickListener(this);
	}

	@Override
	protected void initData() {

        // The value is a constant here rather than read from XCApplication.borrowDto as the other
        // status screens do.
        tv_anticipate_check_time.setText("0");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.rl_under_review:
                // The toast is the only response to the tap; the screen stays until something else
                // replaces the content.
                MyToast.showToast(getActivity(),"正在核对合同，请耐心等待...");
                break;
            default:
                break;
		}
	}

}
