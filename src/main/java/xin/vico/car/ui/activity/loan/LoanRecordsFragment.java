/*
 * Shows the repayment plan of the loan or lease held in XCApplication.borrowDto and lets the user
 * pay one row by bank card through a pop-up. setUserVisibleHint binds an adapter and requests the
 * plan, and the adapter calls back into onRepayment when a row is tapped. onRepayment fills
 * pop_layout and decides between one charge, several charges or offline payment. sendMessage
 * requests a verification code and wires the confirm button. Each confirmed charge comes back in
 * onPostSuccess, which counts down payTimesCount, refreshes borrowDto and reloads the plan,
 * sharing postion, payTimesCount, isNeedMoreTimes and isRowPaidOff across these steps.
 */
package xin.vico.car.ui.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import xin.vico.car.adapter.RepaymentPlanAdapter;
import xin.vico.car.adapter.RepaymentPlanAdapter.onRepaymentClickListener;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.ConfirmRepayDto;
import xin.vico.car.dto.FeeDetail;
import xin.vico.car.dto.RepaymentPlan;
import xin.vico.car.dto.request.Repayment;
import xin.vico.car.ui.BankInfoActivity;
import xin.vico.car.ui.PersonalBankActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.BankUtils;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;

public class LoanRecordsFragment extends BasicFragment implements OnClickListener, onRepaymentClickListener {

    /**
     * Supplied by the host through setPop_layout; onRepayment, close and onClick all use it, so it
     * must be set before any row can be tapped.
     */
    private LinearLayout pop_layout;
    private RepaymentPlanAdapter repaymentPlanAdapter;
    private ListView mList;
    private ImageButton btn_extend_limit;
    private View kongbai;
    private TextView mTvHasPay;
    /**
     * One list instance shared with every adapter built here; plan responses clear and refill it
     * in place rather than replacing it.
     */
    private ArrayList<RepaymentPlan> listData = new ArrayList<>();
    /**
     * Row chosen in onRepayment; sendMessage later reads its fid or bid for the code request.
     */
    private RepaymentPlan data;

    /**
     * Both panels are looked up only in onRepayment, so close() and the multi-charge branch of the
     * plan response depend on a row having been tapped first.
     */
    private RelativeLayout layout_detail;
    private LinearLayout layout_confirm;
    private Button mBtnApplyNow;

    /**
     * Request ids passed to onRequest and matched again in the onPostSuccess switch, so each must
     * be distinct.
     */
    private final int GET_REPAYMENT_PLAN = 0;
    private final int REQUEST_REPAYLATESTTERM = 2;
    private final int REQUEST_EXTENDLIMIT = 5;
    private final int REQUEST_EXTENDLIMIT_GOTO_MAIN = 6;
    private final int CONFIRM_REPAY = 7;
    private final int REQUEST_BORROW_GET = 3;

    /**
     * Per-charge and per-day card limits, parsed from borrowDto strings in initData;
     * Double.valueOf throws NumberFormatException on a non-numeric string.
     */
    private double perOrder;
    private double perDay;

    /**
     * Index of the row being paid; set in onRepayment and read again after each plan reload to
     * refresh the pop-up.
     */
    private int postion;
    /**
     * Outstanding balance of the chosen row, totalAmount minus actualRepayAmount.
     */
    private double actualRePayAmount;
    /**
     * Number of charges still needed for the chosen row; set in onRepayment and lowered by one per
     * confirmed charge.
     */
    private int payTimesCount = 0;

    /**
     * True while charges remain; makes the next plan response reset the pop-up to its detail panel
     * with the next charge amount.
     */
    private boolean isNeedMoreTimes = false;

    /**
     * Set once the final charge for the row at postion has been confirmed.
     */
    private boolean isRowPaidOff = false;

    public LinearLayout getPop_layout() {
        return pop_layout;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public LoanRecordsFragment setPop_layout(LinearLayout pop_layout) {
        this.pop_layout = pop_layout;
        return this;
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.new_view_repayment_info;
    }

    @Override
    protected void initView(View view) {
        mList = (ListView) view.findViewById(R.id.list);
        btn_extend_limit = (ImageButton) view.findViewById(R.id.btn_extend_limit);
    }

    @Override
    protected void initListener() {
        btn_extend_limit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // setUserVisibleHint skips loading while mList is still null, so calling it again here
        // loads the plan when the fragment is already visible once its view exists.
        perOrder = Double.valueOf(XCApplication.borrowDto.limitMoneyPerOrder);
        perDay = Double.valueOf(XCApplication.borrowDto.limitMoneyPerDay);
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible with its list built, a fresh adapter is bound to
        // listData and the plan is requested again, so switching back always reloads it.
        super.setUserVisibleHint(isVisibleToUser);
        if (XCApplication.borrowDto != null) {
            String type;
            // "b" when a loan id (bid) is present, otherwise "f" for a lease; the adapter receives
            // this alongside the borrow state.
            if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
                type = "b";
            } else {
                type = "f";
            }
            if (getUserVisibleHint() && mList != null) {
                repaymentPlanAdapter = new RepaymentPlanAdapter(getActivity(), listData,
                        XCApplication.borrowDto.borrowState, type);
                repaymentPlanAdapter.setOnRepaymentClicker(this);
                mList.setAdapter(repaymentPlanAdapter);
                getRepaymentPlan();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extension button is shown only in the Repayment or ExtendLimitFailed state and only
        // when canExtendLimit is set; the REQUEST_BORROW_GET branch repeats this test after a
        // refresh.
        if (XCApplication.borrowDto != null) {
            if (("Repayment".equals(XCApplication.borrowDto.borrowState) || "ExtendLimitFailed".equals(
                    XCApplication.borrowDto.borrowState)) && XCApplication.borrowDto.canExtendLimit) {
                btn_extend_limit.setVisibility(View.VISIBLE);
            } else {
                btn_extend_limit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取还款计划
     */
    private void getRepaymentPlan() {

        // The id prefers bid over fid; the endpoint and parameter name below follow the same
        // choice, borrowId for a loan plan and financeleaseId for a lease plan.
        String id = null;
        RequestParams params;
        if (XCApplication.borrowDto != null) {
            if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
                id = XCApplication.borrowDto.bid;
            } else {
                id = XCApplication.borrowDto.fid;
            }
        }
        if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
            params = new RequestParams(UrlConstant.GET_REPAYMENT_PLAN);
            params.addBodyParameter("borrowId", id);
        } else {
            params = new RequestParams(UrlConstant.NEW_CAR_REPAY_PLAN);
            params.addBodyParameter("financeleaseId", id);
        }

        // The response is parsed as BaseDto of a list of RepaymentPlan, and onPostSuccess receives
        // that list as obj.
        onRequest(GET_REPAYMENT_PLAN, HttpMethod.GET, params,
                new TypeToken<BaseDto<List<RepaymentPlan>>>() {

                }.getType());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        // Dispatches on the request id given to onRequest; several branches start further
        // requests, so one payment runs as a chain through this switch.
        switch (postId) {
            case GET_REPAYMENT_PLAN:
                String status = "";
                // This compares the saved row with the list from before it is replaced. When that
                // row is the last one and its final charge was confirmed, the new status is final.
                // With an empty list, size() - 1 is -1 and this test never matches.
                if (isRowPaidOff && postion == listData.size() - 1) {
                    if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
                        status = "Payoff";      //全部还清
                    } else {
                        status = "LeaseDone";   //租车完成
                    }

                } else {
                    // Otherwise the status comes from the hosting activity's "borrowStatus" intent
                    // extra, which is null when that extra is absent.
                    status = getActivity().getIntent().getStringExtra("borrowStatus");
                }
                listData.clear();
                listData.addAll((ArrayList<RepaymentPlan>) obj);
                // Type "b" for a loan (bid present), "f" for a lease, as in setUserVisibleHint.
                repaymentPlanAdapter = new RepaymentPlanAdapter(getActivity(), listData, status,
                        TextUtils.isEmpty(XCApplication.borrowDto.bid) ? "f" : "b");
                repaymentPlanAdapter.setOnRepaymentClicker(this);
                mList.setAdapter(repaymentPlanAdapter);
                // Runs after a non-final charge: the reloaded row gives the new paid amount.
                // Example with total 12000, perOrder 5000 and three charges: after the second
                // confirm payTimesCount is 1 and 10000 is paid, so the button shows 12000 - 10000
                // = 2000.0; after the first it still shows 5000.0.
                if (isNeedMoreTimes) {
                    layout_detail.setVisibility(View.VISIBLE);
                    layout_confirm.setVisibility(View.GONE);

                    if (payTimesCount == 1) {
                        double actualRePayAmount =
                                new BigDecimal(listData.get(postion).totalAmount).subtract(new BigDecimal(
                                        listData.get(
                                                postion).actualRepayAmount)).doubleValue();//还款金额

                        mBtnApplyNow.setText("立即支付  " + actualRePayAmount + "元");
                    } else {
                        mBtnApplyNow.setText("立即支付" + perOrder + "元");
                    }

                    // The paid figure is refreshed from the reloaded row so the pop-up reflects
                    // the charges already taken.
                    mTvHasPay.setText(listData.get(postion).actualRepayAmount);
                }
                break;
            // The extension request succeeded; pressing the dialog button refreshes borrowDto, and
            // that answer opens the auditing screen.
            case REQUEST_EXTENDLIMIT:
                CommonIconDialog cid = new CommonIconDialog(getActivity(), R.style.commonDialog,
                        new CommonDialogListener() {

                    @Override
                    public void ok() {
                        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
                        onRequest(REQUEST_EXTENDLIMIT_GOTO_MAIN, HttpMethod.GET, params,
                                new TypeToken<BaseDto<BorrowDto>>() {

                                }.getType());
                    }

                    @Override
                    public void cancle() {

                    }
                }, R.drawable.icon_dialog_wait, "展期已申请，请等待客服联系", "我知道了", null);
                cid.show();
                break;
            case REQUEST_EXTENDLIMIT_GOTO_MAIN:
                // The global borrowDto is replaced before the auditing screen starts, so that
                // screen sees the post-application state.
                XCApplication.borrowDto = (BorrowDto) obj;
                Intent mainIntent = new Intent(getActivity(), ExtendLimitAuditingActivity.class);
                startActivity(mainIntent);
                break;
            // Answer to the code request sent by sendMessage; its message is only shown as a
            // toast.
            case REQUEST_REPAYLATESTTERM:

                MyToast.showMyToast(getActivity(), true, String.valueOf(obj));
                break;

            // Each successful confirm is one card charge taken.
            case CONFIRM_REPAY:
                MyToast.showMyToast(getActivity(), true, (String) obj);
                payTimesCount--;
                // Charges remain: refreshing borrowDto leads to a plan reload, and isNeedMoreTimes
                // makes that reload put the pop-up back on its detail panel for the next charge.
                if (payTimesCount > 0) {
                    isNeedMoreTimes = true;
                    requestGetBorrow();
                } else {
                    // Last charge: the pop-up closes and the row is marked paid so the coming plan
                    // reload can pick the final status.
                    close();
                    isNeedMoreTimes = false;
                    isRowPaidOff = true;
                    // When a later row exists and its total exceeds perDay, the user is warned it
                    // must be paid offline; in that case the refresh only runs from the dialog's
                    // ok button, not from cancel.
                    if (postion < listData.size() - 1) {

                        double nextAmount = Double.valueOf(listData.get(postion + 1).totalAmount);
                        if (nextAmount > perDay) {
                            CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog,
                                    new CommonDialogListener() {

                                @Override
                                public void ok() {
                                    requestGetBorrow();
                                }

                                @Override
                                public void cancle() {

                                }
                            }, "您下期的还款金额超过了银行的单日限额，需线下还款，请提前联系门店", "我知道了", null);
                            commonDialog.show();
                        } else {
                            requestGetBorrow();
                        }
                    } else {
                        requestGetBorrow();

                    }
                }
                break;

            case REQUEST_BORROW_GET:

                // Final link of the chain: store the fresh borrowDto, update the extension button
                // as onResume does, then reload the plan.
                XCApplication.borrowDto = (BorrowDto) obj;
                if (XCApplication.borrowDto != null) {
                    if (("Repayment".equals(XCApplication.borrowDto.borrowState) || "ExtendLimitFailed".equals(
                            XCApplication.borrowDto.borrowState)) && XCApplication.borrowDto.canExtendLimit) {
                        btn_extend_limit.setVisibility(View.VISIBLE);
                    } else {
                        btn_extend_limit.setVisibility(View.GONE);
                    }
                }
                getRepaymentPlan();
                break;

            default:
                break;
        }
    }

    /**
     * Hides the pop-up and resets it to the detail panel so the next opening starts there rather
     * than on the code screen.
     */
    private void close() {
        pop_layout.setVisibility(View.GONE);
        layout_detail.setVisibility(View.VISIBLE);
        layout_confirm.setVisibility(View.GONE);
    }

    /**
     * Refreshes the global borrowDto; its answer (REQUEST_BORROW_GET) always goes on to reload the
     * repayment plan.
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {

        }.getType());
    }

    @Override
    public void onRepayment(int postion) {
        if (XCApplication.userAllInfo.getBankDto == null) {
            MyToast.showMyToast(getActivity(), false, "请先绑定银行卡");
            startActivity(new Intent(getActivity(), BankInfoActivity.class));
        } else if (XCApplication.userAllInfo.getBankDto != null && !XCApplication.userAllInfo.getBankDto.verified) {
            MyToast.showMyToast(getActivity(), false, "银行卡未认证，请重新绑定");
            startActivity(new Intent(getActivity(), PersonalBankActivity.class));
        } else {
            pop_layout.setVisibility(View.VISIBLE);

            this.postion = postion;
            // Cleared on every new row so a previous row's final charge cannot make the next plan
            // reload pick a finished status.
            isRowPaidOff = false;

            data = listData.get(postion);

            // A null paid amount counts as "0"; for example a row of 3000 with 1000 paid leaves
            // 2000.0 to pay.
            actualRePayAmount = new BigDecimal(data.totalAmount).subtract(new BigDecimal(
                    data.actualRepayAmount != null ? data.actualRepayAmount : "0"))
                    .doubleValue();//还款金额

            layout_detail = (RelativeLayout) pop_layout.findViewById(R.id.ll_loan_detail);
            layout_confirm = (LinearLayout) pop_layout.findViewById(R.id.ll_loan_confirm);

            // Both panels get the same height, half the screen height plus 150 px, so switching
            // between them keeps the pop-up size.
            layout_detail.getLayoutParams().height =
                    Utils.getWindowScreenHeight(getActivity()) / 2 + 150;
            layout_detail.requestLayout();
            layout_confirm.getLayoutParams().height =
                    Utils.getWindowScreenHeight(getActivity()) / 2 + 150;
            layout_confirm.requestLayout();

            kongbai = pop_layout.findViewById(R.id.kongbai);
            TextView mTvClose = (TextView) pop_layout.findViewById(R.id.tv_close);
            kongbai.setOnClickListener(this);
            mTvClose.setOnClickListener(this);

            TextView mTvBankNum = (TextView) pop_layout.findViewById(R.id.tv_cardnum);
            TextView mTvTotalPay = (TextView) pop_layout.findViewById(R.id.tv_total);
            mTvHasPay = (TextView) pop_layout.findViewById(R.id.tv_has_pay);

            mBtnApplyNow = (Button) pop_layout.findViewById(R.id.btn_repayment);

            LinearLayout ll_fee_detaiLayout = (LinearLayout) pop_layout.findViewById(R.id.ll_detail);
            // Cleared first because the same container is reused on every opening; otherwise fee
            // lines would pile up.
            ll_fee_detaiLayout.removeAllViews();

            View view_apply_for_plan_amount = getLayoutInflater(null).inflate(R.layout.view_repayment_plan,
                    null, false);
            TextView tv_label_amount = (TextView) view_apply_for_plan_amount.findViewById(R.id.tv_label);
            TextView tv_amount_amount = (TextView) view_apply_for_plan_amount.findViewById(R.id.tv_amount);
            tv_label_amount.setText("本金");
            tv_amount_amount.setText(data.amount + "元");
            view_apply_for_plan_amount.setPadding(0, 38, 0, 32);
            ll_fee_detaiLayout.addView(view_apply_for_plan_amount);

            View view_apply_for_plan_interest = getLayoutInflater(null).inflate(R.layout.view_repayment_plan,
                    null, false);
            TextView tv_label_interest = (TextView) view_apply_for_plan_interest.findViewById(R.id.tv_label);
            TextView tv_amount_interest = (TextView) view_apply_for_plan_interest.findViewById(R.id.tv_amount);
            tv_label_interest.setText("利息");
            tv_amount_interest.setText(data.interest + "元");
            view_apply_for_plan_interest.setPadding(0, 32, 0, 32);
            ll_fee_detaiLayout.addView(view_apply_for_plan_interest);

            // feeDetail holds a JSON array; each FeeDetail becomes one more line after principal
            // and interest, showing feeName and feeDesc.
            Gson gson = new Gson();
            List<FeeDetail> baseDto = gson.fromJson(data.feeDetail, new TypeToken<List<FeeDetail>>() {

            }.getType());
            if (baseDto.size() > 0) {
                for (int i = 0; i < baseDto.size(); i++) {
                    View view_apply_for_plan =
                            getLayoutInflater(null).inflate(R.layout.view_repayment_plan, null, false);
                    TextView tv_label = (TextView) view_apply_for_plan.findViewById(R.id.tv_label);
                    TextView tv_amount = (TextView) view_apply_for_plan.findViewById(R.id.tv_amount);
                    tv_label.setText(baseDto.get(i).feeName);
                    tv_amount.setText(baseDto.get(i).feeDesc + "元");
                    view_apply_for_plan.setPadding(0, 32, 0, 32);
                    ll_fee_detaiLayout.addView(view_apply_for_plan);
                }
            }

            // Three cases by balance. With perOrder 5000 and perDay 20000: 3000 is paid in one
            // charge, 12000 in three charges of up to 5000, and 25000 is refused here and must be
            // paid offline.
            if (actualRePayAmount > perOrder && actualRePayAmount <= perDay) {

                StringBuilder sBuilder = new StringBuilder();

                // Splits the balance into ceil(balance / perOrder) charges, e.g. 12000 with
                // perOrder 5000 gives 12000 % 5000 = 2000, so 12000 / 5000 + 1 = 3 charges.
                payTimesCount = BigDecimal.valueOf(actualRePayAmount).divide(BigDecimal.valueOf(perOrder), 0, BigDecimal.ROUND_UP).intValue();

                sBuilder.append(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName))
                        .append(":单笔最高还款限额")
                        .append(XCApplication.borrowDto.limitMoneyPerOrder)
                        .append("元，本次共需还款")
                        .append(payTimesCount)
                        .append("次");

                // The first of several charges is shown as the full per-order limit.
                mBtnApplyNow.setText("立即支付  " + XCApplication.borrowDto.limitMoneyPerOrder + "元");

                CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog,

                        new CommonDialogListener() {

                    @Override
                    public void ok() {

                        pop_layout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void cancle() {

                    }
                }, sBuilder.toString(), "我知道了", null);
                commonDialog.show();

            } else if (actualRePayAmount > perDay) {
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName))
                        .append(":单日最高还款限额")
                        .append(XCApplication.borrowDto.limitMoneyPerDay)
                        .append("元，本次需线下还款，请提前联系门店");

                // The dialog has no listener, and the pop-up is hidden because the card cannot
                // take this amount.
                CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, null,
                        sBuilder.toString(), "我知道了", null);
                commonDialog.show();

                pop_layout.setVisibility(View.GONE);

            } else if (actualRePayAmount <= perOrder) {
                // A single charge covers the whole balance, so payTimesCount is 1 and
                // CONFIRM_REPAY closes the pop-up after it.
                pop_layout.setVisibility(View.VISIBLE);
                payTimesCount = 1;

                mBtnApplyNow.setText("立即支付  " + actualRePayAmount + "元");
            }

            // These fields are filled in all three cases, including the offline case where the
            // pop-up was just hidden.
            mTvBankNum.setText(XCApplication.userAllInfo.getBankDto.bankNum);
            mTvTotalPay.setText(data.totalAmount);
            mTvHasPay.setText(data.actualRepayAmount != null ? data.actualRepayAmount : "0");

            mBtnApplyNow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each press requests a new code and switches to the confirm panel.
                    sendMessage();

                }
            });

        }
    }

    private void sendMessage() {
        // Tapping the blank area hides the pop-up; it is disabled here so the code screen cannot
        // be dismissed that way.
        kongbai.setClickable(false);

        layout_detail.setVisibility(View.GONE);
        layout_confirm.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard before the code field takes focus below.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        Repayment repayment = new Repayment();

        // A "CarLease" loan sends the row's fid, any other type its bid; repaymentPlanId comes
        // from borrowDto rather than the row.
        if (XCApplication.borrowDto.auditInfo.loanType.equals("CarLease")) {
            repayment.bidOrFid = data.fid;
        } else {
            repayment.bidOrFid = data.bid;
        }
        repayment.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
        repayment.bankName = XCApplication.userAllInfo.getBankDto.bankName;
        repayment.loanType = XCApplication.borrowDto.auditInfo.loanType;

        Gson gson = new Gson();
        String json = gson.toJson(repayment);

        RequestParams params = new RequestParams(UrlConstant.REPAYMENT_REPAYLATESTTERM);
        // The JSON is encrypted with RRCrypto.encryptAES and sent as the "json" body parameter;
        // the confirm request below is built the same way.
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
        onRequest(REQUEST_REPAYLATESTTERM, HttpMethod.POST, params,
                new TypeToken<BaseDto<String>>() {

                }.getType());

        final Button mBtnConfirm = (Button) layout_confirm.findViewById(R.id.btn_confirm_repay);
        final EditText mEdCode = (EditText) layout_confirm.findViewById(R.id.ed_repay_vericode);
        ImageView iv_back = (ImageView) layout_confirm.findViewById(R.id.iv_loan_confirm_back);
        iv_back.setOnClickListener(this);
        mEdCode.requestFocus();
        mEdCode.setFocusable(true);
        mEdCode.setFocusableInTouchMode(true);
        mEdCode.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) mEdCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus and keyboard go to the code field so the user can type immediately.
        inputManager.showSoftInput(mEdCode, 0);
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The confirm button is enabled only while the field holds text.
                if (s.length() > 0) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBtnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmRepayDto confirmRepayDto = new ConfirmRepayDto();
                confirmRepayDto.verifyCode = mEdCode.getText().toString().trim();
                // repaymentPlanId is read at press time from borrowDto, which requestGetBorrow
                // refreshes between charges.
                confirmRepayDto.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
                if (TextUtils.isEmpty(confirmRepayDto.verifyCode)) {
                    MyToast.showMyToast(getActivity(), false, "请输入验证码");
                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(confirmRepayDto);
                    RequestParams params = new RequestParams(UrlConstant.CONFIRM_REPAY);
                    params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
                    onRequest(CONFIRM_REPAY, HttpMethod.POST, params,
                            new TypeToken<BaseDto<String>>() {

                            }.getType());
                    // Cleared after sending so each later charge needs a new code.
                    mEdCode.setText("");

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The extend button asks for confirmation and then POSTs an extension application; kongbai
        // and tv_close both hide the pop-up; the back icon returns from the code panel to the
        // detail panel.
        switch (v.getId()) {
            case R.id.btn_extend_limit:
                CommonIconDialog cid = new CommonIconDialog(getActivity(), R.style.commonDialog,
                        new CommonDialogListener() {

                    @Override
                    public void ok() {

                        RequestParams params = new RequestParams(UrlConstant.EXTENDLIMIT_APPLY);
                        onRequest(REQUEST_EXTENDLIMIT, HttpMethod.POST, params,
                                new TypeToken<BaseDto<Object>>() {

                                }.getType());
                    }

                    @Override
                    public void cancle() {

                    }
                }, R.drawable.icon_dialog_extend_limit, "是否申请展期？", "确定", "取消");
                cid.show();

                break;
            case R.id.kongbai:
                pop_layout.setVisibility(View.GONE);
                break;
            case R.id.tv_close:

                pop_layout.setVisibility(View.GONE);

                break;
            case R.id.iv_loan_confirm_back:
                layout_confirm.setVisibility(View.GONE);
                layout_detail.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Serves fragments from the given list by position, with a count equal to the list size; the
     * list is kept as passed in, not copied.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> lists;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            lists = list;
        }

        @Override
        public Fragment getItem(int position) {
            return lists.get(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }
    }
}
