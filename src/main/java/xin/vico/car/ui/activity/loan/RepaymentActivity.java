/*
 * Shows the current term of an active loan from the shared XCApplication.borrowDto and runs the
 * in-app repayment flow for that term. onResume fills the header (amount due, due date, term
 * counter, progress arc) and calls getRepaymentPlan; that reply fills listData. repayment() reads
 * the entry of listData at index currentTerm to build a bottom sheet of principal, interest and
 * fee rows, and it checks the amount owed against the per-order and per-day limits. The pay button
 * calls sendMessage, which posts an encrypted request for a verification code and switches the
 * sheet to the code panel. Confirming posts CONFIRM_REPAY; when that succeeds, the borrow record
 * is reloaded and the header is redrawn, with every reply arriving in onPostSuccess under its
 * request id.
 */
package xin.vico.car.ui.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Loan.LoanDetailsActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.ConfirmRepayDto;
import xin.vico.car.dto.FeeDetail;
import xin.vico.car.dto.RepaymentPlan;
import xin.vico.car.dto.request.Repayment;
import xin.vico.car.ui.BankInfoActivity;
import xin.vico.car.ui.PersonalBankActivity;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.BankUtils;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;
import xin.vico.car.widget.SeekArcZero;

/**
 * 还款
 */
public class RepaymentActivity extends BaseActivity {

    /**
     * Display-only ring that shows currentTerm as a percentage of the total months; touch and
     * focus are turned off in initView.
     */
    private SeekArcZero seekArc;
    private TextView tvMonth, tvAmount, tvTime, tvSupply;
    private Button btnDetail;

    private double perDay;  // 单日最高还款限额
    private double perOrder;    // 单笔最高还款限额
    /**
     * Amount still owed for the selected term, worked out in repayment() as totalAmount minus
     * actualRepayAmount.
     */
    private double actualRePayAmount; // 实际还款金额
    /**
     * Bottom sheet that holds both the fee-detail panel and the code-confirm panel; the close
     * button, the back arrow and the over-daily-limit case hide it.
     */
    private LinearLayout pop_layout;
    /**
     * These sheet children are looked up in repayment(), so sendMessage and the back case in
     * onClick need repayment() to have run first.
     */
    private RelativeLayout layout_detail;
    private LinearLayout layout_confirm; // 验证码确认布局
    /**
     * Blank area of the sheet; repayment() gives it the activity as click listener, and
     * sendMessage makes it non-clickable while a code is entered.
     */
    private View kongbai;

    // 当前期还款计划
    private RepaymentPlan data;
    /**
     * Index into listData, taken straight from currentTerm, so term "2" reads listData.get(2).
     */
    private int postion;

    /**
     * 分笔还款相关参数
     */
    private int payTimesCount = 0;

    private boolean isNeedMoreTimes = false;
    /**
     * Bound in repayment(), where the pay button's text and enabled state are set from the limits
     * and the plan status.
     */
    private TextView mTvHasPay;
    private Button mBtnApplyNow;

    /**
     * Request ids passed to onRequest and handed back as postId in onPostSuccess; they must stay
     * distinct so each reply reaches its own case.
     */
    private final int GET_REPAYMENT_PLAN = 0;
    private final int REQUEST_REPAYLATESTTERM = 2;
    private final int CONFIRM_REPAY = 7;
    private final int REQUEST_BORROW_GET = 3;

    /**
     * Plan rows for every term, cleared and refilled from each GET_REPAYMENT_PLAN reply.
     */
    private ArrayList<RepaymentPlan> listData = new ArrayList<>();

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_loan_repayment;
    }

    @Override
    protected void initView() {
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvSupply = (TextView) findViewById(R.id.tv_supply);
        btnDetail = (Button) findViewById(R.id.btn_detail);
        // 环形布局进度条
        seekArc = (SeekArcZero) findViewById(R.id.seekarc);
        // The ring shows progress only, so the user cannot drag it.
        seekArc.setEnabled(false);
        seekArc.setTouchEnable(false);
        seekArc.setFocusable(false);
        seekArc.setArcFillColor(getResources().getColor(R.color.seek_arc));
        seekArc.setProgressWidth(10);// 设置进度条宽度
        seekArc.setArcWidth(10);// 设置总进度条宽度
        seekArc.setProgressColor(getResources().getColor(R.color.seek_progress));

        // Only the sheet container is bound here; its child views are found each time repayment()
        // runs.
        pop_layout = (LinearLayout) findViewById(R.id.pop_layout);

    }

    @Override
    protected void initListener() {
        // tv_supply starts the repayment flow and btn_detail opens loan history, both through
        // onClick.
        tvSupply.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both limits are parsed from strings on borrowDto and are assigned only here, so a
        // borrowDto replaced later in onPostSuccess does not change them.
        perOrder = Double.valueOf(XCApplication.borrowDto.limitMoneyPerOrder);
        perDay = Double.valueOf(XCApplication.borrowDto.limitMoneyPerDay);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (XCApplication.borrowDto != null) {
            tvAmount.setText("¥" + XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);
            if (listData.size() > 0) {
                // The plan list is indexed by the term number itself, and dashes in the due date
                // are replaced with slashes for display.
                tvTime.setText(listData.get(Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm)).shouldRepayDate.replaceAll("-", "/"));
            }
            // Shows "current term/total months", for example "3/12".
            tvMonth.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
            BigDecimal bigDecimal = new BigDecimal(XCApplication.borrowDto.repaymentInfo.currentTerm);
            BigDecimal bigDecimal2 = new BigDecimal("" + XCApplication.borrowDto.auditInfo.month);
            // Term "0" sets progress to -1 instead of 0, so no part of the ring is drawn as paid.
            if (XCApplication.borrowDto.repaymentInfo.currentTerm.equals("0")) {
                seekArc.setProgress(-1, true);
            } else {
                // Progress is term divided by months, rounded half-up to 2 places, then times 100:
                // 3/12 gives 0.25, so 25; 1/3 gives 0.33, so 33.
                seekArc.setProgress(bigDecimal.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue(), true);
            }
            // Any non-empty "state" extra shows a dialog with the borrow's auditMsg.
            String state = getIntent().getStringExtra("state");
            if (!TextUtils.isEmpty(state)) {
                CommonIconDialog commonIconDialog = new CommonIconDialog(RepaymentActivity.this, R.style.commonDialog, null,
                        R.drawable.icon_dialog_needsupplying, XCApplication.borrowDto.auditMsg, "我知道了", null);
                commonIconDialog.show();
            }
            // The plan is fetched again on every resume; the reply updates the due date in the
            // GET_REPAYMENT_PLAN case.
            getRepaymentPlan();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detail:
                // 历史借款
                Intent intent = new Intent(this, LoanDetailsActivity.class);
                intent.putExtra("borrowStatus", "Repayment");
                startActivity(intent);
                break;
            case R.id.tv_supply:
                // 立即还款
                if (XCApplication.userAllInfo.getBankDto == null) {
                    MyToast.showMyToast(RepaymentActivity.this, false, "请先绑定银行卡");
                    startActivity(new Intent(this, BankInfoActivity.class));
                } else if (XCApplication.userAllInfo.getBankDto != null && !XCApplication.userAllInfo.getBankDto.verified) {
                    MyToast.showMyToast(RepaymentActivity.this, false, "银行卡未认证，请重新绑定");
                    startActivity(new Intent(this, PersonalBankActivity.class));
                } else {
                    // 展示还款详情
                    repayment();
                }
                break;
            // 关闭按钮
            case R.id.tv_close:
                // Closes the whole sheet, whichever panel is showing.
                pop_layout.setVisibility(View.GONE);
                break;
            case R.id.iv_loan_confirm_back:
                layout_confirm.setVisibility(View.GONE);
                layout_detail.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 立即还款页面
     */
    private void repayment() {

        // The sheet is shown before the limit check; the over-daily-limit branch hides it again.
        pop_layout.setVisibility(View.VISIBLE);

        postion = Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm);
        data = listData.get(postion);
        // BigDecimal does the subtraction, and a null paid amount counts as 0: total 5200.50 with
        // 2000 paid gives 3200.5.
        actualRePayAmount = new BigDecimal(data.totalAmount).subtract(new BigDecimal(data.actualRepayAmount != null ? data.actualRepayAmount : "0")).doubleValue();
        layout_detail = (RelativeLayout) pop_layout.findViewById(R.id.ll_loan_detail);
        layout_confirm = (LinearLayout) pop_layout.findViewById(R.id.ll_loan_confirm);
        // The sheet always opens on the detail panel, with the code panel hidden.
        layout_detail.setVisibility(View.VISIBLE);
        layout_confirm.setVisibility(View.GONE);
        // Both panels get the same height, half the screen plus 150 px, so switching panels does
        // not resize the sheet.
        layout_detail.getLayoutParams().height = (Utils.getWindowScreenHeight(this) / 2 + 150);
        layout_detail.requestLayout();
        layout_confirm.getLayoutParams().height = (Utils.getWindowScreenHeight(this) / 2 + 150);
        layout_confirm.requestLayout();
        kongbai = pop_layout.findViewById(R.id.kongbai);
        TextView mTvClose = (TextView) pop_layout.findViewById(R.id.tv_close);
        kongbai.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        TextView mTvBankNum = (TextView) pop_layout.findViewById(R.id.tv_cardnum);
        TextView mTvTotalPay = (TextView) pop_layout.findViewById(R.id.tv_total);
        mTvHasPay = (TextView) pop_layout.findViewById(R.id.tv_has_pay);
        mBtnApplyNow = (Button) pop_layout.findViewById(R.id.btn_repayment);

        // 逾期费用明细， 动态生成

        LinearLayout ll_fee_detaiLayout = (LinearLayout) pop_layout.findViewById(R.id.ll_detail);
        // Rows from an earlier opening are removed so the list is not built twice.
        ll_fee_detaiLayout.removeAllViews();
        // 本金
        View view_apply_for_plan_amount = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label_amount = (TextView) view_apply_for_plan_amount.findViewById(R.id.tv_label);
        TextView tv_amount_amount = (TextView) view_apply_for_plan_amount.findViewById(R.id.tv_amount);
        tv_label_amount.setText("本金");
        tv_amount_amount.setText(data.amount + "元");
        view_apply_for_plan_amount.setPadding(0, 38, 0, 32);
        ll_fee_detaiLayout.addView(view_apply_for_plan_amount);
        // 利息
        View view_apply_for_plan_interest = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label_interest = (TextView) view_apply_for_plan_interest.findViewById(R.id.tv_label);
        TextView tv_amount_interest = (TextView) view_apply_for_plan_interest.findViewById(R.id.tv_amount);
        tv_label_interest.setText("利息");
        tv_amount_interest.setText(data.interest + "元");
        view_apply_for_plan_interest.setPadding(0, 32, 0, 32);
        ll_fee_detaiLayout.addView(view_apply_for_plan_interest);
        // 动态生成item
        Gson gson = new Gson();
        // feeDetail holds a JSON array; each FeeDetail adds a row with feeName as label and
        // feeDesc as amount.
        List<FeeDetail> baseDto = gson.fromJson(data.feeDetail, new TypeToken<List<FeeDetail>>() {}.getType());
        if (baseDto.size() > 0) {
            for (int i = 0; i < baseDto.size(); i++) {
                View view_apply_for_plan = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
                TextView tv_label = (TextView) view_apply_for_plan.findViewById(R.id.tv_label);
                TextView tv_amount = (TextView) view_apply_for_plan.findViewById(R.id.tv_amount);
                tv_label.setText(baseDto.get(i).feeName);
                tv_amount.setText(baseDto.get(i).feeDesc + "元");
                view_apply_for_plan.setPadding(0, 32, 0, 32);
                ll_fee_detaiLayout.addView(view_apply_for_plan);
            }
        }

        // Three cases by amount owed: above the per-order limit but within the daily limit, it is
        // split; above the daily limit, it goes offline; otherwise it is paid in one go.
        if (actualRePayAmount > perOrder && actualRePayAmount <= perDay) {
            // 需要分次还款
            StringBuilder sBuilder = new StringBuilder();
            // Ceiling division. Example: 12500 with a limit of 5000 gives 2 remainder 2500, so 3
            // payments.
            payTimesCount = BigDecimal.valueOf(actualRePayAmount).divide(BigDecimal.valueOf(perOrder), 0, BigDecimal.ROUND_UP).intValue();
            // The dialog names the bank and the payment count, and the button offers one
            // per-order-limit instalment, not the full amount.
            sBuilder.append(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName)).append(":单笔最高还款限额")
                    .append(XCApplication.borrowDto.limitMoneyPerOrder).append("元，本次共需还款").append(payTimesCount)
                    .append("次");
            mBtnApplyNow.setText("立即支付  " + XCApplication.borrowDto.limitMoneyPerOrder + "元");

            // Confirming the dialog leaves the sheet open so the first instalment can be paid.
            CommonDialog commonDialog = new CommonDialog(this, R.style.commonDialog, new CommonDialogListener() {
                @Override
                public void ok() {
                    // 立即分次还款
                    pop_layout.setVisibility(View.VISIBLE);

                }

                @Override
                public void cancle() {

                }
            }, sBuilder.toString(), "我知道了", null);
            commonDialog.show();
        } else if (actualRePayAmount > perDay) {
            // 超过单日最高限制，需要线下还款
            StringBuilder sBuilder = new StringBuilder();
            // This branch hides the sheet and tells the user to repay offline through a store.
            sBuilder.append(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName)).append(":单日最高还款限额")
                    .append(XCApplication.borrowDto.limitMoneyPerDay).append("元，本次需线下还款，请提前联系门店");

            CommonDialog commonDialog = new CommonDialog(this, R.style.commonDialog, null, sBuilder.toString(),
                    "我知道了", null);
            commonDialog.show();
            pop_layout.setVisibility(View.GONE);
        } else if (actualRePayAmount <= perOrder) {
            pop_layout.setVisibility(View.VISIBLE);
            // A single payment of the full remainder; the double prints as is, so 3200.5 shows as
            // "3200.5元".
            mBtnApplyNow.setText("立即支付  " + actualRePayAmount + "元");
        }

        mTvBankNum.setText(XCApplication.userAllInfo.getBankDto.bankNum);
        mTvTotalPay.setText(data.totalAmount + "元");
        // Amount already paid for this term, shown as "0" when the server sent none.
        mTvHasPay.setText(data.actualRepayAmount != null ? data.actualRepayAmount : "0");

        // 根据还款状态设置按钮
        if (data.status.equals("Plan")) {
            // A planned term cannot be paid while borrowState is ExtendLimitAuditing or
            // ExtendLimitNeedSupplying.
            if (XCApplication.borrowDto.borrowState.equals("ExtendLimitAuditing") || XCApplication.borrowDto.borrowState.equals("ExtendLimitNeedSupplying")){
                mBtnApplyNow.setEnabled(false);
            }else{
                mBtnApplyNow.setEnabled(true);
            }
        } else {
            // Success leaves the button as set above; Paying disables it and shows "处理中"; Failed
            // enables it; Overdue and PartPay enable it unless borrowState is ExtendLimitAuditing;
            // any other status keeps the earlier state.
            if (data.status.equals("Success")) {

            } else if (data.status.equals("Paying")) {
                mBtnApplyNow.setText("处理中");
                mBtnApplyNow.setEnabled(false);
            } else if (data.status.equals("Failed")) {
                mBtnApplyNow.setEnabled(true);
            } else if (data.status.equals("Overdue")) {
                if (!XCApplication.borrowDto.borrowState.equals("ExtendLimitAuditing")) {
                    mBtnApplyNow.setEnabled(true);
                } else {
                    mBtnApplyNow.setEnabled(false);
                }
            } else if (data.status.equals("PartPay")) {
                if (!XCApplication.borrowDto.borrowState.equals("ExtendLimitAuditing")) {
                    mBtnApplyNow.setEnabled(true);
                } else {
                    mBtnApplyNow.setEnabled(false);
                }
            }
        }

        // Setting the listener again on each opening replaces the old one; paying goes on to the
        // code step.
        mBtnApplyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
    }

    /**
     * Switches the sheet to the code panel and asks the server to send a code, using the data,
     * panels and kongbai set by repayment().
     */
    private void sendMessage() {
        kongbai.setClickable(false);
        layout_detail.setVisibility(View.GONE);
        layout_confirm.setVisibility(View.VISIBLE);

        // 弹出软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // 发送请求还款提醒消息
        Repayment re = new Repayment();
        // CarLease loans identify the plan by fid, and other loan types by bid.
        if (XCApplication.borrowDto.auditInfo.loanType.equals("CarLease")) {
            re.bidOrFid = data.fid;
        } else {
            re.bidOrFid = data.bid;
        }
        re.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
        re.bankName = XCApplication.userAllInfo.getBankDto.bankName;
        re.loanType = XCApplication.borrowDto.auditInfo.loanType;
        Gson gson = new Gson();
        String json = gson.toJson(re);
        RequestParams options = new RequestParams(UrlConstant.REPAYMENT_REPAYLATESTTERM);
        // The request body is one "json" field holding the AES-encrypted JSON of the request; the
        // server's message appears as a toast in onPostSuccess.
        options.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_HERE"));
        onRequest(REQUEST_REPAYLATESTTERM, HttpMethod.POST, options, new TypeToken<BaseDto<String>>() {}.getType());

        // 展示界面
        final Button mBtnConfirm = (Button) layout_confirm.findViewById(R.id.btn_confirm_repay);
        final EditText mEdCode = (EditText) layout_confirm.findViewById(R.id.ed_repay_vericode);
        ImageView iv_back = (ImageView) layout_confirm.findViewById(R.id.iv_loan_confirm_back);
        // Focusing the code field and showing the keyboard let the user type the code straight
        // away.
        mEdCode.requestFocus();
        // 弹出软键盘
        mEdCode.setFocusable(true);
        mEdCode.setFocusableInTouchMode(true);
        mEdCode.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mEdCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEdCode, 0);
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm stays disabled while the code field is empty.
                if (s.length() > 0) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 确认还款
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确认还款
                ConfirmRepayDto crd = new ConfirmRepayDto();
                // The code is trimmed, so input made only of spaces hits the empty check and shows
                // a toast instead of being sent.
                crd.verifyCode = mEdCode.getText().toString().trim();
                crd.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
                if (TextUtils.isEmpty(crd.verifyCode)) {
                    MyToast.showMyToast(RepaymentActivity.this, false, "请输入验证码");
                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(crd);
                    RequestParams options = new RequestParams(UrlConstant.CONFIRM_REPAY);
                    options.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_HERE"));
                    onRequest(CONFIRM_REPAY, HttpMethod.POST, options, new TypeToken<BaseDto<String>>() {}.getType());
                    // Clearing the field fires the watcher, which disables confirm until a new
                    // code is typed.
                    mEdCode.setText("");
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole sheet instead of returning to the detail panel.
                pop_layout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Loans that have a bid load their plan by borrowId; otherwise the finance-lease plan is
     * loaded by financeleaseId using fid.
     */
    private void getRepaymentPlan() {
        String id = null;
        if (XCApplication.borrowDto != null) {
            if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
                id = XCApplication.borrowDto.bid;
            } else {
                id = XCApplication.borrowDto.fid;
            }
        }
        RequestParams options;
        if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
            options = new RequestParams(UrlConstant.GET_REPAYMENT_PLAN);
            options.addBodyParameter("borrowId", id);
        } else {
            options = new RequestParams(UrlConstant.NEW_CAR_REPAY_PLAN);
            options.addBodyParameter("financeleaseId", id);
        }
        onRequest(GET_REPAYMENT_PLAN, HttpMethod.GET, options, new TypeToken<BaseDto<List<RepaymentPlan>>>() {}.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        switch (postId) {
            case GET_REPAYMENT_PLAN:
                // The new list replaces the old one, keeping one entry per term in term order for
                // the currentTerm index.
                listData.clear();
                listData.addAll((ArrayList<RepaymentPlan>) obj);
                tvAmount.setText("¥" + XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);
                if (listData.size() > 0) {
                    tvTime.setText(listData.get(Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm)).shouldRepayDate.replaceAll("-", "/"));
                }
                tvMonth.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
                break;
            case REQUEST_REPAYLATESTTERM:
                // The code request answers with a message, which is shown as a toast.
                MyToast.showMyToast(RepaymentActivity.this, true, String.valueOf(obj));
                break;
            case CONFIRM_REPAY:
                // The reply is a message; the borrow is fetched again for the new term.
                MyToast.showMyToast(RepaymentActivity.this, true, String.valueOf(obj));
                onRequest(REQUEST_BORROW_GET, HttpMethod.GET, new RequestParams(UrlConstant.BORROW_GET), new TypeToken<BaseDto<BorrowDto>>() {}.getType());
                break;
            case REQUEST_BORROW_GET:
                // The reloaded record replaces the shared borrowDto that other screens read; the
                // header then shows the audited amount and borrow time, not the term amount and
                // due date.
                XCApplication.borrowDto = (BorrowDto) obj;
                if (XCApplication.borrowDto != null) {
                    tvAmount.setText("¥" + XCApplication.borrowDto.auditInfo.amount);
                    tvTime.setText(XCApplication.borrowDto.auditInfo.borrowTime);
                    tvMonth.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
                    BigDecimal bigDecimal = new BigDecimal(XCApplication.borrowDto.repaymentInfo.currentTerm);
                    BigDecimal bigDecimal2 = new BigDecimal("" + XCApplication.borrowDto.auditInfo.month);
                    if (XCApplication.borrowDto.repaymentInfo.currentTerm.equals("0")) {
                        seekArc.setProgress(-1, true);
                    } else {
                        // The same progress rule as in onResume, applied to the reloaded term.
                        seekArc.setProgress(bigDecimal.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue(), true);
                    }
                }
                break;
        }
    }
}
