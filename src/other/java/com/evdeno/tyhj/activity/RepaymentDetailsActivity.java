/*
 * Shows one repayment plan's breakdown and runs its payment. Intent extras supply the plan
 * ("bean"), the amount due per payment ("amount"), the payments left ("payTimesCount") and whether
 * paying is allowed ("isCanPay"); initData turns the plan into fee, principal, interest, repaid
 * and optional overdue rows plus total and outstanding figures. Tapping pay posts an encrypted
 * apply request and opens PayPasswordDialog, whose code returns through onVerifyCodeInput to
 * confirm the payment. Each confirmation updates the repaid row and remaining count in place; at
 * zero the loan is reloaded into MyApplication.borrowDto, the screen finishes and the new
 * borrowState goes to CarFinanceFragment.statusSubscriber. MyApplication.userInfo and borrowDto
 * are dereferenced without null checks, so both must be set first.
 */
package com.evdeno.tyhj.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c_2;
import b.i;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.fragment.CarFinanceFragment;
import com.evdeno.tyhj.reqDto.ConfirmRepayDto;
import com.evdeno.tyhj.reqDto.FeeDetail;
import com.evdeno.tyhj.reqDto.Repayment;
import com.evdeno.tyhj.resDto.BorrowDto;
import com.evdeno.tyhj.resDto.RepaymentPlan;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.PayPasswordDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements PayPasswordListener so the payment dialog can hand its code back to
 * onVerifyCodeInput.
 */
public class RepaymentDetailsActivity extends BaseActivity implements PayPasswordDialog.PayPasswordListener {

    @BindView(R.id.title_tv_title)
    TextView title;

    @BindView(R.id.ll_fee_detaiLayout)
    LinearLayout ll_fee_detaiLayout;

    @BindView(R.id.tv_repayment_detail_total)
    TextView tv_repayment_detail_total;

    @BindView(R.id.tv_repayment_detail_total_need)
    TextView tv_repayment_detail_total_need;

    @BindView(R.id.tv_repayment_detail_bank)
    TextView tv_repayment_detail_bank;

    @BindView(R.id.btn_repayment_apply)
    Button btn_repayment_apply;

    @BindView(R.id.activity_repayment_details)
    RelativeLayout rootView;

    /**
     * Amount view of the repaid row; kept because onVerifyCodeInput parses and rewrites its text,
     * which is the only running total of what has been repaid on this screen.
     */
    TextView repaidAmountView;//已还金额

    /**
     * Created anew on each pay tap and dismissed after a successful confirmation.
     */
    PayPasswordDialog payDialog;

    private RepaymentPlan repaymentPlan;

    /**
     * Starts from the "amount" extra (0 when absent), is added to the repaid total after each
     * confirmation, and is recomputed when one payment remains.
     */
    private double remainingAmount;//本次应还金额

    /**
     * Read from "payTimesCount" (0 when absent) and decremented once per confirmed payment.
     */
    private int remainingCount;//剩余期数
    private boolean canPay = false;//是否显示还款按钮

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_details;
    }

    @Override
    protected void initView() {
        title.setText("支付详情");
        // Without the extra the pay button stays hidden.
        canPay = getIntent().getBooleanExtra("isCanPay",false);
        if(canPay){
            btn_repayment_apply.setVisibility(View.VISIBLE);
        }else{
            btn_repayment_apply.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The plan extra must be present; it is dereferenced below without a check.
        repaymentPlan = (RepaymentPlan) getIntent().getSerializableExtra("bean");
        remainingAmount = getIntent().getDoubleExtra("amount",0);
        btn_repayment_apply.setText("立即还款"+remainingAmount+"元");
        // A zero or negative amount hides the pay button.
        if(remainingAmount <= 0){
            btn_repayment_apply.setVisibility(View.GONE);
        }
        remainingCount = getIntent().getIntExtra("payTimesCount",0);

        if (MyApplication.userInfo.getBankDto!= null) {
            // Inserts a space after every group of four characters, e.g. 6222020200112233 becomes
            // "6222 0202 0011 2233 ", trailing space included because the length divides by four.
            String num = MyApplication.userInfo.getBankDto.bankNum.replaceAll("(.{4})", "$1 ");
            tv_repayment_detail_bank.setText(num);
        } else {
            tv_repayment_detail_bank.setText("无");
        }

        // feeDetail holds a JSON array of FeeDetail; each entry becomes one row labelled feeName
        // with feeDesc plus 元, added in array order ahead of the fixed rows. An empty or missing
        // string adds no fee rows.
        if (!TextUtils.isEmpty(repaymentPlan.feeDetail)) {
            List<FeeDetail> feeDetails = new Gson().fromJson(repaymentPlan.feeDetail, new TypeToken<List<FeeDetail>>() {
            }.getType());

            if (feeDetails.size() > 0) {
                for (int i = 0; i < feeDetails.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
                    TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
                    TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);

                    tv_label.setText(feeDetails.get(i).feeName);
                    tv_amount.setText(feeDetails.get(i).feeDesc + "元");

                    ll_fee_detaiLayout.addView(view);
                }
            }

        }

        // Principal, interest and repaid rows are always added, in that order, after any fee rows.
        View view = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
        TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);

        tv_label.setText("本金");
        tv_amount.setText(repaymentPlan.amount + "元");

        ll_fee_detaiLayout.addView(view);

        View view1 = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label1 = (TextView) view1.findViewById(R.id.tv_label);
        TextView tv_amount1 = (TextView) view1.findViewById(R.id.tv_amount);

        tv_label1.setText("利息");
        tv_amount1.setText(repaymentPlan.interest + "元");

        ll_fee_detaiLayout.addView(view1);

        View view2 = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label2 = (TextView) view2.findViewById(R.id.tv_label);
        repaidAmountView = (TextView) view2.findViewById(R.id.tv_amount);

        tv_label2.setText("已还金额");
        repaidAmountView.setText(repaymentPlan.actualRepayAmount + "元");

        ll_fee_detaiLayout.addView(view2);

        //逾期费用不为空且不为0时显示
        if(!TextUtils.isEmpty(repaymentPlan.overdueAmount)
                && !repaymentPlan.overdueAmount.equals("0")){
            // The test compares text, so a value such as "0.00" still shows this row.
            View view3 = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
            TextView tv_label3 = (TextView) view3.findViewById(R.id.tv_label);
            TextView tv_amount3 = (TextView) view3.findViewById(R.id.tv_amount);

            tv_label3.setText("逾期费用");
            tv_amount3.setText(repaymentPlan.overdueAmount+ "元");

            ll_fee_detaiLayout.addView(view3);
        }

        tv_repayment_detail_total.setText(repaymentPlan.totalAmount + "元");

        //总需还款金额显示计算
        BigDecimal subAmount = new BigDecimal(repaymentPlan.totalAmount).subtract(new BigDecimal(repaymentPlan.actualRepayAmount));

        // Outstanding is total minus repaid, subtracted as BigDecimal and shown as a double, e.g.
        // a total of 1000.50 with 300.25 repaid shows 700.25元.
        tv_repayment_detail_total_need.setText(subAmount.doubleValue()+"元");

    }

    @OnClick({R.id.title_iv_back, R.id.btn_repayment_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;

            case R.id.btn_repayment_apply://立即还款
                submitRepayment();
                // The apply request is sent and the dialog opened in the same tap, without waiting
                // for the apply response; the listener is set right after showing, and the code
                // entered there arrives in onVerifyCodeInput.
                payDialog = new PayPasswordDialog(this);
                payDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                payDialog.setListener(this);
                break;

        }
    }


    /**
     * 提交还款申请
     */
    private void submitRepayment() {

        // Picks the loan identifier in priority order bid, fid, loanLeaseId; bid and fid both go
        // into bidOrFid with loanType from MyApplication.borrowDto, while a lease id is sent with
        // an empty loanType. When all three are empty, none of these fields is set.
        Repayment repayment = new Repayment();

        if (!TextUtils.isEmpty(repaymentPlan.bid)) {//存在bid
            repayment.bidOrFid = repaymentPlan.bid;
            repayment.loanType = MyApplication.borrowDto.auditInfo.loanType;//通过借款详情拿到loanType赋值
        } else if (!TextUtils.isEmpty(repaymentPlan.fid)) {//存在fid
            repayment.bidOrFid = repaymentPlan.fid;
            repayment.loanType = MyApplication.borrowDto.auditInfo.loanType;//通过借款详情拿到loanType赋值
        } else if (!TextUtils.isEmpty(repaymentPlan.loanLeaseId)) {//存在leaseId
            repayment.loanLeaseId = repaymentPlan.loanLeaseId;
            repayment.loanType = "";
        }

        // The plan id comes from MyApplication.borrowDto, not from the plan passed in the intent.
        repayment.repaymentPlanId = MyApplication.borrowDto.repaymentInfo.repaymentPlanId;
        // bankName is left unset when the user has no bank card.
        if (MyApplication.userInfo.getBankDto != null) {
            repayment.bankName = MyApplication.userInfo.getBankDto.bankName;
        }

        String json = new Gson().toJson(repayment);

        String postData = CryptoUtils.encrypt(json, "ENCRYPTION_KEY_PLACEHOLDER");

        com.evdeno.tyhj.api.ApiClient.getInstance().applyRepayment(postData)
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String message) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        // Success only shows the server message; the payment dialog stays open for
                        // the code.
                        ToastUtils2.show(RepaymentDetailsActivity.this,message);

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                });

    }

    @Override
    public void onVerifyCodeInput(String code) {
        // Confirms a payment with the code from PayPasswordDialog; an empty code shows a toast and
        // sends nothing.
        ConfirmRepayDto dto = new ConfirmRepayDto();
        dto.verifyCode = code;
        dto.repaymentPlanId = MyApplication.borrowDto.repaymentInfo.repaymentPlanId;

        if(TextUtils.isEmpty(dto.verifyCode)){
            ToastUtils2.show(RepaymentDetailsActivity.this,"请输入验证码");
            return;
        }

        String json = new Gson().toJson(dto);

        String postData = CryptoUtils.encrypt(json,"ENCRYPTION_KEY_PLACEHOLDER");

        ApiClient.getInstance().confirmRepayment(postData)
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String message) {

                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        ToastUtils2.show(RepaymentDetailsActivity.this,message);
                        payDialog.dismiss();

                        //手动更新已经还的金额，动态和更新剩余的应还金额
                        String amountStr = repaidAmountView.getText().toString().trim().split("元")[0];
                        if(!TextUtils.isEmpty(amountStr)){
                            double repaidAmount = Double.valueOf(amountStr);
                            repaidAmount = repaidAmount + remainingAmount;//原来的已还钱加上此次还款的钱
                            repaidAmountView.setText(repaidAmount+"元");
                            remainingCount--;//减少一期
                        }

                        //最后一期改button
                        if(remainingCount == 1){//剩余期数为1时，按剩余总额更新最后一期的金额
                            String repaidStringAmount = repaidAmountView.getText().toString().trim().split("元")[0];
                            // The last payment covers exactly what is left: a total of 1000.50
                            // minus 650.25 repaid sets remainingAmount and the button to 350.25.
                            BigDecimal subRemainingLastAmount = new BigDecimal(repaymentPlan.totalAmount).subtract(new BigDecimal(repaidStringAmount));
                            remainingAmount = subRemainingLastAmount.doubleValue();
                            btn_repayment_apply.setText("立即还款"+remainingAmount+"元");
                        }


                        if(remainingCount == 0){//还款次数为0---刷新借款
                            loadBorrowList();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                    }
                });

    }

    /**
     * 还完所有款后刷新借款
     */
    private void loadBorrowList(){
        // Reloads the borrow list after the last payment; the first entry becomes
        // MyApplication.borrowDto, and an empty or null list falls back to loadBorrowDetail.
        c_2<List<BorrowDto>> observable = com.evdeno.tyhj.api.ApiClient.getInstance().getBorrowList();

        observable.b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<List<BorrowDto>>(this) {
                    @Override
                    public void onSuccess(List<BorrowDto> data) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        if (data != null && data.size() != 0) {
                            MyApplication.borrowDto = data.get(0);

                            finish();

                            // Builds a source whose callback passes the current borrowState to its
                            // subscriber's onNext, then hands CarFinanceFragment.statusSubscriber
                            // to it, so the fragment receives the new loan state after this screen
                            // finishes.
                            c_2<String> publisher = c_2.a(new c_2.a_2<String>() {
                                @Override
                                public void call(i<? super String> subscriber) {
                                    subscriber.onNext(MyApplication.borrowDto.borrowState);
                                }
                            });
                            publisher.a(b.a.b.a_2.a());
                            publisher.b(CarFinanceFragment.statusSubscriber);

                        }else{
                            loadBorrowDetail();
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Fallback for an empty list: the single borrow detail replaces MyApplication.borrowDto, then
     * the screen finishes and publishes borrowState the same way loadBorrowList does.
     */
    private void loadBorrowDetail() {
        c_2<BorrowDto> observable = com.evdeno.tyhj.api.ApiClient.getInstance().getBorrowDetail();

        observable.b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<BorrowDto>(this) {
                    @Override
                    public void onSuccess(BorrowDto data) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        MyApplication.borrowDto = data;

                        finish();

                        c_2<String> publisher = c_2.a(new c_2.a_2<String>() {
                            @Override
                            public void call(i<? super String> subscriber) {
                                subscriber.onNext(MyApplication.borrowDto.borrowState);
                            }
                        });
                        publisher.a(b.a.b.a_2.a());
                        publisher.b(CarFinanceFragment.statusSubscriber);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                });
    }

}
