/*
 * Shows the pending application's amount, term and time from the shared MyApplication.borrowDto.
 * The text is shrunk on narrow screens. The detail button opens ApplyDetailsActivity with the
 * record id and a one-letter type.
 */
package com.evdeno.tyhj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.activity.ApplyDetailsActivity;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.utils.DeviceUtils2;

public class CarFinanceCheckingFragment extends BaseFragment {
    @BindView(R.id.manage_top_amount)
    TextView mTvApplyAmount;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_apply_time)
    TextView mTvTime;
    @BindView(R.id.btn_applay_detail)
    Button mBtnDetail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_finance_checking;
    }

    @Override
    protected void initViews(View view) {
        // Narrow screens get 16sp labels and a 30sp amount. Wider ones keep the sizes from the
        // layout.
        if (DeviceUtils2.getScreenWidth(getActivity()) < 500) {
            mTvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvApplyAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }
    }

    @Override
    protected void initData() {
        // If borrowDto or its auditInfo is missing, the three TextViews keep their layout text.
        if (MyApplication.borrowDto != null && MyApplication.borrowDto.auditInfo != null) {
            // The amount passes through Double.valueOf before formatting, and appending "" turns
            // the formatted result into a String for setText.
            mTvApplyAmount.setText(DeviceUtils2.formatAmount(Double.valueOf(MyApplication.borrowDto.auditInfo.amount)) + "");
            // The concatenation makes month text, so it is displayed as a value whatever its
            // declared type.
            mTvMonth.setText(MyApplication.borrowDto.auditInfo.month + "");
            mTvTime.setText(MyApplication.borrowDto.auditInfo.borrowTime);
        }

    }

    @OnClick(R.id.btn_applay_detail)
    public void onClick() {

        Intent intent = new Intent(getActivity(), ApplyDetailsActivity.class);
        // The id is picked in priority order bid, fid, loanLeaseId, tagged "b", "f" or "l". If all
        // three are empty, nothing starts.
        if (!TextUtils.isEmpty(MyApplication.borrowDto.bid)) {
            intent.putExtra("id", MyApplication.borrowDto.bid);
            intent.putExtra("type", "b");

            startActivity(intent);
        } else if (!TextUtils.isEmpty(MyApplication.borrowDto.fid)) {
            intent.putExtra("id", MyApplication.borrowDto.fid);
            intent.putExtra("type", "f");
            startActivity(intent);

        }else if (!TextUtils.isEmpty(MyApplication.borrowDto.loanLeaseId)) {
            intent.putExtra("id", MyApplication.borrowDto.loanLeaseId);
            intent.putExtra("type", "l");
            startActivity(intent);


        }
    }
}
