/*
 * Shows the loan-extension status when the review asks for more material, and lets the user
 * resubmit. Views and data come from the shared layout and XCApplication.borrowDto, as on the
 * auditing screen. Tapping tvSupply opens a dialog whose confirm button calls requestAgain, which
 * posts the loan's bid to the recommit endpoint. When onPostSuccess receives that request's id,
 * this screen hands over to ExtendLimitAuditingActivity and closes.
 */
package xin.vico.car.ui.activity.loan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Loan.LoanDetailsActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;

public class ExtendLimitNeedSupplyingActivity extends BaseActivity {

    private TextView tvMonth;
    private TextView tvAmount;
    private TextView tvTime;
    private TextView tvSupply;
    private TextView tvState;
    private TextView tvTitle;
    private Button btnDetail;

    /**
     * Request id given to onRequest in requestAgain and matched in onPostSuccess to pick out this
     * call's success from other posts.
     */
    private final int REQUEST_AGAIN = 3;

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
        btnDetail = (Button) findViewById(R.id.btn_detail);
    }

    @Override
    protected void initListener() {
        tvSupply.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no cached loan the views keep their layout text; auditInfo must be non-null
        // whenever borrowDto is.
        if(XCApplication.borrowDto != null){
            tvAmount.setText("¥"+XCApplication.borrowDto.auditInfo.amount);
            tvTime.setText(XCApplication.borrowDto.auditInfo.borrowTime);
            tvMonth.setText(XCApplication.borrowDto.auditInfo.month+"");
            tvTitle.setText("展期需补充资料");
            tvState.setText("展期需补充资料");
            tvSupply.setText("补充资料");
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_detail:

                Intent intent = new Intent(this,LoanDetailsActivity.class);
                // Tags the details screen with this state; the auditing screen sends
                // "ExtendLimitAuditing" for the same button.
                intent.putExtra("borrowStatus","ExtendLimitNeedSupplying");
                startActivity(intent);
                break;
            case R.id.tv_supply:
                // Both the dialog text and requestAgain read borrowDto, so the tap does nothing
                // while no loan is cached.
                if (XCApplication.borrowDto == null) {
                    break;
                }
                // The dialog shows the server's auditMsg.
                CommonIconDialog commonIconDialog = new CommonIconDialog(this, R.style.commonDialog, new CommonDialogListener() {
                    // Confirming resubmits the loan; cancelling runs no code of its own.
                    @Override
                    public void ok() {
                       requestAgain();
                    }

                    @Override
                    public void cancle() {

                    }
                }, R.drawable.icon_dialog_needsupplying, XCApplication.borrowDto.auditMsg, "重新审核", "取消");
                commonIconDialog.show();
                break;
        }
    }


    private void requestAgain(){
        // Only bid is set on the new BorrowDto; Gson leaves null fields out by default, so the
        // body holds bid plus any non-null defaults BorrowDto gives itself.
        BorrowDto dto = new BorrowDto();
        dto.bid = XCApplication.borrowDto.bid;
        Gson gson = new Gson();
        String json = gson.toJson(dto);
        RequestParams params = new RequestParams(UrlConstant.BORROW_RECOMMIT);
        // The JSON goes through RRCrypto.encryptAES and is sent as the single form field "json";
        // the reply is parsed as a BaseDto<String>.
        params.addBodyParameter("json", RRCrypto.encryptAES(json,"AES_KEY_16_CHARS"));
        onRequest(REQUEST_AGAIN, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        // Base handling runs first; any postId other than REQUEST_AGAIN gets nothing more here.
        super.onPostSuccess(postId, result, obj);
        switch (postId){
            case REQUEST_AGAIN:
                startActivity(new Intent(this,ExtendLimitAuditingActivity.class));
                // Finishing after starting the auditing screen takes this one off the back stack,
                // so Back does not return to the needs-supplying state.
                finish();
                break;
        }
    }
}
