/*
 * Shows the first loan-review screen on the shared loan-status layout, filling amount, borrow
 * time, term and title from XCApplication.borrowDto. Both the detail button and the tvSupply text
 * open LoanInfoActivity, which reads the same cached loan, so the Intent carries no extras.
 */
package xin.vico.car.ui.activity.loan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.ui.base.BaseActivity;

public class LoanCheckingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvMonth;
    private TextView tvAmount;
    private TextView tvTime;
    private TextView tvSupply;
    private TextView tvState;
    private TextView tvTitle;
    private Button btnDetail;
    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_loan_checking;
    }

    @Override
    protected void initView() {
        tvMonth = (TextView)findViewById(R.id.tv_month);
        tvAmount = (TextView)findViewById(R.id.tv_amount);
        tvTime = (TextView)findViewById(R.id.tv_time);
        tvSupply = (TextView)findViewById(R.id.tv_supply);
        tvState = (TextView)findViewById(R.id.tv_state);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        btnDetail = (Button)findViewById(R.id.btn_detail);
    }

    @Override
    protected void initListener() {
        tvSupply.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the title is set here; tvState and tvSupply keep the layout's text, and a null
        // borrowDto leaves every view as laid out.
        if(XCApplication.borrowDto != null){
            // The raw amount gets a ¥ prefix with no formatting, unlike LoanInfoActivity, which
            // passes it through Utils.amountConversionFormat.
            tvAmount.setText("¥"+ XCApplication.borrowDto.auditInfo.amount);
            tvTime.setText(XCApplication.borrowDto.auditInfo.borrowTime);
            // Appending "" makes the term a string so setText does not take it as a resource id.
            tvMonth.setText(XCApplication.borrowDto.auditInfo.month+"");
            tvTitle.setText("审核中");

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_detail:
                startActivity(new Intent(this,LoanInfoActivity.class));
                break;
            case R.id.tv_supply:

                startActivity(new Intent(this,LoanInfoActivity.class));
                break;
        }
    }
}
