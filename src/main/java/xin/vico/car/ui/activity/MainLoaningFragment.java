/*
 * Shown by MainFragment when borrowState is Loaning, it displays the expected wait and offers
 * three taps: a toast saying the loan is being paid out, the bank-card screen, and a phone dialer
 * for customer service. initData reads waitValue and waitUnit from the shared
 * XCApplication.borrowDto, so that record must already be loaded.
 */
package xin.vico.car.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.ui.PersonalBankActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MyToast;

/**
 * 待放款
 */
public class MainLoaningFragment extends BasicFragment implements View.OnClickListener {
    private View mRlUnderReview;
    private TextView tvValue;
    private TextView tv_one_time_money;//单次可借金额
    private TextView tv_borrow_time;//借款期限
    private TextView tv_anticipate_check_time;//预计审批查看时间
    private TextView tv_anticipate_check_time_unit;//预计审批查看时间单位
    private View tv_call_xc;
    private View tv_cancle_apply;

    private MainRepaymentFragment mMainRepaymentFragment;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_loaning;
    }

    @Override
    protected void initView(View view) {
        mRlUnderReview = view.findViewById(R.id.rl_under_review);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView) view.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView) view.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView) view.findViewById(R.id.tv_anticipate_check_time);
        tv_anticipate_check_time_unit = (TextView) view.findViewById(R.id.tv_anticipate_check_time_unit);
        tv_call_xc = view.findViewById(R.id.tv_call_xc);
        tv_cancle_apply = view.findViewById(R.id.tv_cancle_apply);
    }

    @Override
    protected void initListener() {
        mRlUnderReview.setOnClickListener(this);
        tv_call_xc.setOnClickListener(this);
        tv_cancle_apply.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_anticipate_check_time.setText(XCApplication.borrowDto.waitValue);
        // D is shown as 天 and H as 小时. Any other unit leaves the label as the layout set it.
        if (XCApplication.borrowDto.waitUnit.equals("D")) {
            tv_anticipate_check_time_unit.setText("天");
        } else if (XCApplication.borrowDto.waitUnit.equals("H")) {
            tv_anticipate_check_time_unit.setText("小时");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_under_review:
                MyToast.showToast(getActivity(), "正在放款中，请耐心等待...");
                break;
            case R.id.tv_cancle_apply:
                //bank
                startActivity(new Intent(getActivity(), PersonalBankActivity.class));
                break;
            case R.id.tv_call_xc:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. The number comes from config.common.serviceTel.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + XCApplication.config.common.serviceTel)));
                break;
            default:
                break;
        }
    }


}
