/*
 * Shows the loan-extension review status on the shared loan-status layout, filling it from the
 * application-wide XCApplication.borrowDto. initView must run before initListener and initData,
 * which use the views it assigns. The detail button opens LoanDetailsActivity tagged with this
 * screen's status.
 */
package xin.vico.car.ui.activity.loan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Loan.LoanDetailsActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.ui.base.BaseActivity;

public class ExtendLimitAuditingActivity extends BaseActivity {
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
        // setOnClickListener(this) compiles only because BaseActivity is a View.OnClickListener,
        // which routes clicks to onClick below.
        tvSupply.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no cached loan the views keep their layout text; a non-null borrowDto must carry a
        // non-null auditInfo, which each line below dereferences.
        if(XCApplication.borrowDto != null){
            tvAmount.setText("¥"+ XCApplication.borrowDto.auditInfo.amount);
            tvTime.setText(XCApplication.borrowDto.auditInfo.borrowTime);
            // Appending "" hands setText a string, keeping it off the setText(int) overload that
            // treats its argument as a resource id.
            tvMonth.setText(XCApplication.borrowDto.auditInfo.month+"");
            tvTitle.setText("展期审核中");
            tvState.setText("展期审核中");
            tvSupply.setText("借款详情");

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_detail:
                Intent intent = new Intent(this,LoanDetailsActivity.class);
                // The borrowStatus extra tells the details screen which state opened it; the
                // needs-supplying screen sends "ExtendLimitNeedSupplying" instead.
                intent.putExtra("borrowStatus","ExtendLimitAuditing");
                startActivity(intent);
                break;
        }
    }
}
