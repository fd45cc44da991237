/*
 * Read-only screen for a loan that is waiting on a fee payment. initData copies the amount, borrow
 * time and month count from the shared XCApplication.borrowDto and sets both the status and title
 * text to "需支付费用". The detail button and tv_supply both open LoanInfoActivity.
 */
package xin.vico.car.ui.activity.loan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.ui.base.BaseActivity;

public class WaitCustomerPayActivity extends BaseActivity{

    private TextView tvMonth,tvAmount,tvTime,tvSupply, tvState, tvTitle;
    private Button btnDetail;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_loan_checking;
    }

    @Override
    protected void initView() {
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvSupply = (TextView) findViewById(R.id.tv_supply);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        btnDetail = (Button) findViewById(R.id.btn_detail);
    }

    @Override
    protected void initListener() {
        tvSupply.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // When no borrow record is loaded, the views keep their layout defaults.
        if (XCApplication.borrowDto != null) {
            tvAmount.setText("¥" + XCApplication.borrowDto.auditInfo.amount);
            tvTime.setText(XCApplication.borrowDto.auditInfo.borrowTime);
            // The month count is turned into text by joining it to an empty string.
            tvMonth.setText(""+XCApplication.borrowDto.auditInfo.month);
            tvState.setText("需支付费用");
            tvTitle.setText("需支付费用");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons lead to the same loan-info screen.
            case R.id.btn_detail:
                Intent intent=new Intent(WaitCustomerPayActivity.this,LoanInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_supply:
                startActivity(new Intent(WaitCustomerPayActivity.this,LoanInfoActivity.class));
                break;
        }

    }
}
