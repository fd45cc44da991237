/*
 * Shows the repayment or lease schedule for one contract and lets the user pay one term through a
 * bottom sheet. The launch extras choose between two sets of endpoints. onResume loads the
 * schedule. Tapping a row calls onRepayment, which fills the sheet and compares the amount still
 * owed with the per-order and per-day limits in the shared XCApplication.borrowDto. Paying takes
 * two requests: sendMessage posts the term request and switches to a code panel, whose button
 * posts CONFIRM_REPAY. Every response comes back through onPostSuccess, keyed by the request-code
 * fields, which splits large payments, refreshes the borrow record and reloads the list.
 */
package xin.vico.car.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.AuditInfo;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.ConfirmRepayDto;
import xin.vico.car.dto.FeeDetail;
import xin.vico.car.dto.RepaymentPlan;
import xin.vico.car.dto.request.Repayment;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.BankUtils;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.AuditDialog;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;

/**
 * Receives row taps from RepaymentPlanAdapter through onRepayment. It also handles clicks and
 * touches on the sliding panel pop_layout and on the scrim view bantoumingView.
 */
public class PersonalApplyForPlanActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, RepaymentPlanAdapter.onRepaymentClickListener {

    private View iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private ListView mList;
    private Button mBtnApplyNow;
    private RepaymentPlanAdapter mPersonalApplyForPlanAdapter;
    /**
     * Backing list shared with the adapter. It is refilled in place on each schedule reload so
     * that indexes kept in postion still address the same list.
     */
    private ArrayList<RepaymentPlan> listData = new ArrayList<RepaymentPlan>();
    private String mBid;
    /**
     * Request codes passed to onRequest. They come back as postId so that onPostSuccess and
     * onPostFailure can tell the responses apart.
     */
    private final int REQUEST_REPAYMENTPLAN = 0;
    private final int REQUEST_REPAYMENTPLAN_NEXT = 1;
    private final int REQUEST_REPAYLATESTTERM = 2;
    private final int REQUEST_BORROW_GET = 3;
    private final int REQUEST_AUDIT = 4;
    private final int REQUEST_EXTENDLIMIT = 5;
    private final int REQUEST_EXTENDLIMIT_GOTO_MAIN = 6;
    private final int CONFIRM_REPAY = 7;
    private ViewPager viewPager;
    private View btn_extend_limit;
    private View btn_apply_plan_detail;
    private View bantoumingView;
    private LinearLayout pop_layout;
    /**
     * Row that was tapped last. sendMessage reads its bid or fid.
     */
    private RepaymentPlan data;
    /**
     * Index of the row tapped last. It is reused after reloads to read the refreshed row and to
     * detect the last term.
     */
    private int postion;
    /**
     * Amount still owed on the tapped term: totalAmount minus actualRepayAmount, computed in
     * BigDecimal.
     */
    private double actualRePayAmount;
    private RelativeLayout layout_detail;
    private RelativeLayout layout_confirm;
    private TextView mTvHasPay;
    /**
     * True while the bottom sheet is slid up. open sets it; close clears it.
     */
    public boolean isShow = false;
    /**
     * Per-order and per-day limits parsed from borrowDto strings in onRepayment. Double.valueOf
     * throws if either string is null or not numeric.
     */
    private double perOrder;
    private double perDay;
    /**
     * Confirmed payments still needed for the current term. onRepayment sets it, and each
     * successful CONFIRM_REPAY subtracts one.
     */
    private int payTimesCount = 0;
    /**
     * Set while a split payment still has confirms left. It makes the next schedule reload reopen
     * the detail panel with an updated amount.
     */
    private boolean isNeedMoreTimes  = false;
    /**
     * Set when the term just settled was the last row. The next reload then shows the list with a
     * closed status instead of the launch status.
     */
    private boolean isLastTermPaid = false;

    /**
     * Builds the launch intent. initData and the request helpers read back bid, borrowStatus and
     * type. type must be present, because it is compared with equals without a null check.
     */
    public static Intent getIntent(Context context, String bid, String borrowStatus, String type) {
        Intent intent = new Intent(context, PersonalApplyForPlanActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("borrowStatus", borrowStatus);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_personal_apply_for_plan;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText(R.string.main_repayment_more_channel);
        tv_right.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.vp_repayment_bottom);
        bantoumingView = findViewById(R.id.bantouming);
        pop_layout = (LinearLayout) findViewById(R.id.pop_layout);
        btn_extend_limit = findViewById(R.id.btn_extend_limit);
        btn_apply_plan_detail = findViewById(R.id.btn_apply_plan_detail);
        mList = (ListView) findViewById(R.id.list);


        // Sizes the bottom pager to half the window height. requestLayout applies the new
        // LayoutParams height.
        viewPager.getLayoutParams().height = Utils.getWindowScreenHeight(this) / 2;

        viewPager.requestLayout();
        pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
        // Measuring with unspecified specs gives a measured height before layout has run. The
        // panel is then shifted down by that height in 1 ms, so it starts hidden below the screen.
        pop_layout.measure(0, 0);
        ObjectAnimator oAnimator = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y, pop_layout.getMeasuredHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oAnimator);
        animatorSet.setDuration(1);
        animatorSet.start();
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        btn_extend_limit.setOnClickListener(this);
        btn_apply_plan_detail.setOnClickListener(this);
        bantoumingView.setOnClickListener(this);
        pop_layout.setOnTouchListener(this);
        pop_layout.setOnClickListener(this);
        // The scrim should not catch taps until open makes it clickable.
        bantoumingView.setClickable(false);
    }

    @Override
    protected void initData() {
        // type "b" selects the borrow endpoints and title. Any other value selects the lease
        // endpoints and sets the title from a literal string.
        if (getIntent().getStringExtra("type").equals("b")) {
            tv_title.setText(R.string.main_repayment_plan);
        } else {
            tv_title.setText("还租计划表");
        }
        mPersonalApplyForPlanAdapter = new RepaymentPlanAdapter(this, listData, getIntent().getStringExtra("borrowStatus"), getIntent().getStringExtra("type"));
        mPersonalApplyForPlanAdapter.setOnRepaymentClicker(this);
        mList.setAdapter(mPersonalApplyForPlanAdapter);
        mBid = getIntent().getStringExtra("bid");
        if ("Payoff".equals(getIntent().getStringExtra("borrowStatus"))) {
            tv_right.setVisibility(View.GONE);
        }
        // The extend button appears only for Repayment or ExtendLimitFailed status when the shared
        // borrow record allows extension. REQUEST_BORROW_GET repeats this check later with fresh
        // data.
        if (("Repayment".equals(getIntent().getStringExtra("borrowStatus")) || "ExtendLimitFailed".equals(getIntent().getStringExtra("borrowStatus"))) && XCApplication.borrowDto.canExtendLimit) {
            btn_extend_limit.setVisibility(View.VISIBLE);
        } else {
            btn_extend_limit.setVisibility(View.GONE);
        }
        // For this status, shows the audit message from the shared borrow record in a one-button
        // dialog with no listener.
        if ("ExtendLimitNeedSupplying".equals(getIntent().getStringExtra("borrowStatus"))) {
            CommonIconDialog cid = new CommonIconDialog(this, R.style.commonDialog, null, R.drawable.icon_dialog_needsupplying, XCApplication.borrowDto.auditMsg, "我知道了", null);
            cid.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from MoreRepaymentActivity, so the
        // schedule reflects payments made elsewhere.
        getApplyRecords(REQUEST_REPAYMENTPLAN, mBid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, MoreRepaymentActivity.class));
                break;
            case R.id.btn_apply_plan_detail:
                getAudit(REQUEST_AUDIT, mBid);
                break;
            case R.id.btn_extend_limit:
                // Asks for confirmation first. Only ok posts EXTENDLIMIT_APPLY; cancel does
                // nothing.
                CommonIconDialog cid = new CommonIconDialog(this, R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        RequestParams params = new RequestParams(UrlConstant.EXTENDLIMIT_APPLY);
                        onRequest(REQUEST_EXTENDLIMIT, HttpMethod.POST, params, new TypeToken<BaseDto<Object>>() {
                        }.getType());
                    }

                    @Override
                    public void cancle() {

                    }
                }, R.drawable.icon_dialog_extend_limit, "是否申请展期？", "确定", "取消");
                cid.show();

                break;
            case R.id.bantouming:
                // A tap on the scrim closes an open sheet. While the sheet is closed, the tap only
                // leaves the scrim clickable.
                if (isShow) {
                    close();
                    bantoumingView.setClickable(false);
                } else {
                    bantoumingView.setClickable(true);
                }
                break;
        }
    }

    /**
     * The same type value decides both the endpoint and the id parameter name: borrowId for "b",
     * financeleaseId otherwise. Both parse into the same list of RepaymentPlan.
     */
    private void getApplyRecords(int type, String bid) {
        if (getIntent().getStringExtra("type").equals("b")) {
            RequestParams params = new RequestParams(UrlConstant.GET_REPAYMENT_PLAN);
            params.addBodyParameter("borrowId", bid);
            onRequest(type, HttpMethod.GET, params, new TypeToken<BaseDto<List<RepaymentPlan>>>() {
            }.getType());
        } else {
            RequestParams params = new RequestParams(UrlConstant.NEW_CAR_REPAY_PLAN);
            params.addBodyParameter("financeleaseId", bid);
            onRequest(type, HttpMethod.GET, params, new TypeToken<BaseDto<List<RepaymentPlan>>>() {
            }.getType());
        }

    }

    /**
     * Fetches the audit details with the same split as getApplyRecords. The result is shown in
     * REQUEST_AUDIT.
     */
    private void getAudit(int type, String bid) {
        if (getIntent().getStringExtra("type").equals("b")) {
            RequestParams params = new RequestParams(UrlConstant.AUDIT_GET);
            params.addBodyParameter("borrowId", bid);
            onRequest(type, HttpMethod.GET, params, new TypeToken<BaseDto<AuditInfo>>() {
            }.getType());
        } else {
            RequestParams params = new RequestParams(UrlConstant.GET_AUDIT_NEW);
            params.addBodyParameter("financeleaseId", bid);
            onRequest(type, HttpMethod.GET, params, new TypeToken<BaseDto<AuditInfo>>() {
            }.getType());
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        switch (postId) {
            case REQUEST_REPAYMENTPLAN:
                if (obj != null) {
                    String status = null;
                    // After the final term is paid, the list gets a closed status: Payoff for
                    // borrow, LeaseDone for lease. Otherwise the launch status is kept. postion
                    // still refers to the row that was just paid.
                    if (isLastTermPaid && postion == listData.size() - 1) {
                        if (getIntent().getStringExtra("type").equals("b")) {
                            status = "Payoff";
                        } else {
                            status = "LeaseDone";
                        }
                    } else {
                        status = getIntent().getStringExtra("borrowStatus");
                    }
                    listData.clear();
                    listData.addAll((ArrayList<RepaymentPlan>) obj);
                    // A new adapter is built rather than notifying the old one, because the status
                    // is passed only through the constructor.
                    mPersonalApplyForPlanAdapter = new RepaymentPlanAdapter(PersonalApplyForPlanActivity.this, listData, status, getIntent().getStringExtra("type"));
                    mPersonalApplyForPlanAdapter.setOnRepaymentClicker(this);
                    mList.setAdapter(mPersonalApplyForPlanAdapter);
                    // Mid-split: this reopens the detail panel for the same row. For example, a
                    // 5000 debt with a 2000 per-order limit needs 3 confirms. After the first,
                    // payTimesCount is 2 and the button shows 2000. After the second it is 1 and
                    // shows 5000 − 4000 = 1000, the remainder taken from the reloaded row.
                    if (isNeedMoreTimes) {
                        layout_detail.setVisibility(View.VISIBLE);
                        layout_confirm.setVisibility(View.GONE);
                        if(payTimesCount == 1){
                            double actualRePayAmount = new BigDecimal(listData.get(postion).totalAmount).subtract(new BigDecimal(listData.get(postion).actualRepayAmount)).doubleValue();
                            mBtnApplyNow.setText("立即支付  " + actualRePayAmount + "元");
                        } else {
                            mBtnApplyNow.setText("立即支付" + perOrder + "元");
                        }

                        mTvHasPay.setText(listData.get(postion).actualRepayAmount);
                    }
                }
                break;
            case REQUEST_REPAYMENTPLAN_NEXT:
                // Appends a further page to the existing list. It is not sent anywhere in this
                // class.
                if (obj != null) {
                    listData.addAll((ArrayList<RepaymentPlan>) obj);
                    mPersonalApplyForPlanAdapter.notifyDataSetChanged();
                }

                break;
            case REQUEST_REPAYLATESTTERM:
                // The term request succeeded. Its message is shown while the user enters the code
                // in the confirm panel.
                MyToast.showToast(PersonalApplyForPlanActivity.this, (String) obj);
                break;
            case REQUEST_BORROW_GET:
                // Replaces the shared borrow record, rechecks the extend button against its
                // borrowState, then reloads the schedule. The reload runs even when the record is
                // null.
                XCApplication.borrowDto = (BorrowDto) obj;
                if (XCApplication.borrowDto != null) {
                    if (("Repayment".equals(XCApplication.borrowDto.borrowState) || "ExtendLimitFailed".equals(XCApplication.borrowDto.borrowState)) && XCApplication.borrowDto.canExtendLimit) {
                        btn_extend_limit.setVisibility(View.VISIBLE);
                    } else {
                        btn_extend_limit.setVisibility(View.GONE);
                    }
                }
                getApplyRecords(REQUEST_REPAYMENTPLAN, mBid);
                break;
            case REQUEST_AUDIT:
                AuditInfo ai = (AuditInfo) obj;
                AuditDialog ad = new AuditDialog(this, R.style.commonDialog, ai, getIntent().getStringExtra("type"));
                ad.show();
                break;
            case REQUEST_EXTENDLIMIT:
                // The extension application succeeded. Pressing ok fetches the borrow record again
                // and continues at REQUEST_EXTENDLIMIT_GOTO_MAIN.
                CommonIconDialog cid = new CommonIconDialog(this, R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
                        onRequest(REQUEST_EXTENDLIMIT_GOTO_MAIN, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
                        }.getType());
                    }

                    @Override
                    public void cancle() {

                    }
                }, R.drawable.icon_dialog_wait, "展期已申请，请等待客服联系", "我知道了", null);
                cid.show();
                break;
            case REQUEST_EXTENDLIMIT_GOTO_MAIN:
                // Stores the fresh borrow record, opens New_MainActivity at pageIndex 1 and
                // finishes this screen.
                XCApplication.borrowDto = (BorrowDto) obj;
                Intent mainIntent = new Intent(this, New_MainActivity.class);
                mainIntent.putExtra("pageIndex", 1);
                startActivity(mainIntent);
                finish();
                break;
            case CONFIRM_REPAY:
                MyToast.showMyToast(PersonalApplyForPlanActivity.this, true, (String) obj);
                // One confirmed payment has been used up. If more remain, the schedule is reloaded
                // with isNeedMoreTimes set, so the panel comes back with the next amount.
                payTimesCount--;
                if(payTimesCount > 0){
                    isNeedMoreTimes = true;
                    getApplyRecords(REQUEST_REPAYMENTPLAN, mBid);
                } else {
                    close();
                    isNeedMoreTimes = false;
                    // The term is settled. Before refreshing, the next term's totalAmount is
                    // compared with the per-day limit. If it is larger, a notice is shown first.
                    // Only its ok triggers the refresh, so cancelling it skips the reload.
                    isLastTermPaid = postion == listData.size() - 1;
                    if (postion < listData.size() - 1) {
                        double nextAmount = Double.valueOf(listData.get(postion + 1).totalAmount);
                        if (nextAmount > perDay) {
                            CommonDialog commonDialog = new CommonDialog(this, R.style.commonDialog, new CommonDialogListener() {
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
        }
    }

    @Override
    protected void onPostFailure(int postId, String msg) {
        // Only a failed confirm gets an extra toast here. Other failures get only the base class
        // handling.
        super.onPostFailure(postId, msg);
        switch (postId) {
            case CONFIRM_REPAY:
                MyToast.showMyToast(PersonalApplyForPlanActivity.this, true, msg);
                break;
        }
    }

    /**
     * Refreshes the shared borrow record. The handler for REQUEST_BORROW_GET then reloads the
     * schedule.
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }

    @Override
    public void onRepayment(int postion) {
        this.postion = postion;
        data = listData.get(postion);
        actualRePayAmount = new BigDecimal(data.totalAmount).subtract(new BigDecimal(data.actualRepayAmount)).doubleValue();
        perOrder = Double.valueOf(XCApplication.borrowDto.limitMoneyPerOrder);
        perDay = Double.valueOf(XCApplication.borrowDto.limitMoneyPerDay);
        // The panel's parts are found by child index. Inside the first child of pop_layout, child
        // 0 is hidden, child 1 is the detail panel and child 2 is the code-confirm panel.
        // Reordering the layout breaks this.
        RelativeLayout relativeLayout = (RelativeLayout) pop_layout.getChildAt(0);
        relativeLayout.getChildAt(0).setVisibility(View.GONE);
        layout_detail = (RelativeLayout) relativeLayout.getChildAt(1);
        layout_confirm = (RelativeLayout) relativeLayout.getChildAt(2);

        // Both panels are made half the window height plus 150 px.
        layout_detail.getLayoutParams().height = Utils.getWindowScreenHeight(this) / 2 + 150;
        layout_detail.requestLayout();
        layout_confirm.getLayoutParams().height = Utils.getWindowScreenHeight(this) / 2 + 150;
        layout_confirm.requestLayout();

        TextView mTvBankNum = (TextView) layout_detail.findViewById(R.id.tv_cardnum);
        TextView mTvTotalPay = (TextView) layout_detail.findViewById(R.id.tv_total);
        mTvHasPay = (TextView) layout_detail.findViewById(R.id.tv_has_pay);
        mBtnApplyNow = (Button) layout_detail.findViewById(R.id.btn_repayment);

        LinearLayout ll_fee_detaiLayout = (LinearLayout) layout_detail.findViewById(R.id.ll_detail);
        // Clears rows from a previous tap before adding the principal row, the interest row and
        // one row per fee.
        ll_fee_detaiLayout.removeAllViews();
        View view_apply_for_plan_amount = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label_amount = (TextView) view_apply_for_plan_amount.findViewById(R.id.tv_label);
        TextView tv_amount_amount = (TextView) view_apply_for_plan_amount.findViewById(R.id.tv_amount);
        tv_label_amount.setText("本金");
        tv_amount_amount.setText(data.amount + "元");
        view_apply_for_plan_amount.setBackgroundResource(R.drawable.ic_repayment_benjin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 16;
        view_apply_for_plan_amount.setPadding(60,38,0,32);
        ll_fee_detaiLayout.addView(view_apply_for_plan_amount);

        View view_apply_for_plan_interest = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label_interest = (TextView) view_apply_for_plan_interest.findViewById(R.id.tv_label);
        TextView tv_amount_interest = (TextView) view_apply_for_plan_interest.findViewById(R.id.tv_amount);
        tv_label_interest.setText("利息");
        tv_amount_interest.setText(data.interest + "元");
        view_apply_for_plan_interest.setPadding(60,32,0,32);
        ll_fee_detaiLayout.addView(view_apply_for_plan_interest);

        Gson gson = new Gson();
        // feeDetail holds a JSON array of FeeDetail. Each entry shows feeName and feeDesc. Entries
        // with even index get the bg colour, giving alternating stripes.
        List<FeeDetail> baseDto = gson.fromJson(data.feeDetail, new TypeToken<List<FeeDetail>>() {
        }.getType());
        if (baseDto.size() > 0) {
            for (int i = 0; i < baseDto.size(); i++) {
                View view_apply_for_plan = getLayoutInflater().inflate(R.layout.view_repayment_plan, null, false);
                TextView tv_label = (TextView) view_apply_for_plan.findViewById(R.id.tv_label);
                TextView tv_amount = (TextView) view_apply_for_plan.findViewById(R.id.tv_amount);
                tv_label.setText(baseDto.get(i).feeName);
                tv_amount.setText(baseDto.get(i).feeDesc+ "元");
                if (i % 2 == 0) {
                    view_apply_for_plan.setBackgroundColor(getResources().getColor(R.color.bg));
                }
                view_apply_for_plan.setPadding(60,32,0,32);
                ll_fee_detaiLayout.addView(view_apply_for_plan);
            }
        }

        // Case 1: owed more than one order allows but within the daily limit. The sum is split
        // into several confirms. For example, 5000 owed with a 2000 per-order limit gives 5000 /
        // 2000 = 2.5, rounded up to 3. The sheet opens only after the user acknowledges the
        // dialog.
        if (actualRePayAmount > perOrder && actualRePayAmount <= perDay) {
            StringBuilder sBuilder = new StringBuilder();
            // number of payments needed under the per-order limit, rounded up
            payTimesCount = BigDecimal.valueOf(actualRePayAmount).divide(BigDecimal.valueOf(perOrder), 0, BigDecimal.ROUND_UP).intValue();
            sBuilder.append(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName)).append(":单笔最高还款限额").append(XCApplication.borrowDto.limitMoneyPerOrder).append("元，本次共需还款").append(payTimesCount).append("次");
            // The first payment of a split is shown as the per-order limit string.
            mBtnApplyNow.setText("立即支付  " + XCApplication.borrowDto.limitMoneyPerOrder + "元");
            CommonDialog commonDialog = new CommonDialog(this, R.style.commonDialog, new CommonDialogListener() {
                @Override
                public void ok() {
                    open();
                    layout_detail.setVisibility(View.VISIBLE);
                }

                @Override
                public void cancle() {

                }
            }, sBuilder.toString(), "我知道了", null);
            commonDialog.show();
        } else if (actualRePayAmount > perDay) {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName)).append(":单日最高还款限额").append(XCApplication.borrowDto.limitMoneyPerDay).append("元，本次需线下还款，请提前联系门店");
            CommonDialog commonDialog = new CommonDialog(this, R.style.commonDialog, null, sBuilder.toString(), "我知道了", null);
            commonDialog.show();
        } else if (actualRePayAmount <= perOrder) {
            payTimesCount = 1;
            open();
            layout_detail.setVisibility(View.VISIBLE);
            mBtnApplyNow.setText("立即支付  " + actualRePayAmount + "元");
        }

        mTvBankNum.setText(XCApplication.userAllInfo.getBankDto.bankNum);
        mTvTotalPay.setText(data.totalAmount);
        // Shows 0 when nothing has been paid yet.
        mTvHasPay.setText(data.actualRepayAmount != null ? data.actualRepayAmount:"0");
        mBtnApplyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void open() {
        // Slides the panel back to its laid-out position over 500 ms while fading in the scrim.
        ObjectAnimator tran2 = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bantoumingView, View.ALPHA, 0, 125);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(tran2, alphaAnimator);
        animatorSet1.setDuration(500);
        animatorSet1.start();
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // Lets the scrim take taps, so the onClick handler for bantouming can close the sheet.
        bantoumingView.setClickable(true);
        isShow = true;
    }

    /**
     * Step one of paying: switches from the detail panel to the code panel and posts the term
     * request. The button on the code panel then sends CONFIRM_REPAY.
     */
    protected void sendMessage() {
        layout_detail.setVisibility(View.GONE);
        layout_confirm.setVisibility(View.VISIBLE);
        Repayment repayment = new Repayment();
        // The lease id fid is used when present; otherwise the borrow id bid is used.
        if(TextUtils.isEmpty(data.fid)){
            repayment.bidOrFid = data.bid;
        } else {
            repayment.bidOrFid = data.fid;
        }
        // repaymentPlanId, loanType and bankName come from the shared borrow and user records, not
        // from the tapped row.
        repayment.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
        repayment.bankName = XCApplication.userAllInfo.getBankDto.bankName;
        repayment.loanType = XCApplication.borrowDto.auditInfo.loanType;
        Gson gson = new Gson();
        String json = gson.toJson(repayment);
        RequestParams params = new RequestParams(UrlConstant.REPAYMENT_REPAYLATESTTERM);
        // The Gson JSON body is sent AES-encrypted through RRCrypto in a single "json" parameter.
        // The confirm request is sent the same way.
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_16B"));
        onRequest(REQUEST_REPAYLATESTTERM, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());
        final EditText mEdCode = (EditText) layout_confirm.findViewById(R.id.ed_repay_vericode);
        final Button mBtnConfirm = (Button) layout_confirm.findViewById(R.id.btn_confirm_repay);
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is enabled only while the code field has text.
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
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmRepayDto confirmRepayDto = new ConfirmRepayDto();
                confirmRepayDto.verifyCode = mEdCode.getText().toString().trim();
                confirmRepayDto.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
                // This check also catches input made only of spaces, because the code is trimmed
                // first, and the enable rule above only tests the raw length.
                if(TextUtils.isEmpty(confirmRepayDto.verifyCode)){
                    MyToast.showMyToast(PersonalApplyForPlanActivity.this, false, "请输入验证码");
                    return;
                }
                Gson gson = new Gson();
                String json = gson.toJson(confirmRepayDto);
                RequestParams params = new RequestParams(UrlConstant.CONFIRM_REPAY);
                params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_16B"));
                onRequest(CONFIRM_REPAY, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
                }.getType());
                // Clears the field after each send, so every payment of a split needs a new code.
                mEdCode.setText("");
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the sheet is open, touches near the panel's top or left edge close it and are
        // consumed. The thresholds are y < 200 on down, y < 100 on up and x < 100 on move, in
        // panel-local pixels. All other touches return false, so normal click handling continues.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int lastX = (int) event.getX();
                int lastY = (int) event.getY();
                if (isShow && lastY < 200) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if (isShow && lastY < 100) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getX();
                if (isShow && lastX < 100) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Resets the sheet to its detail panel, clears the shown state and slides the panel down by
     * its measured height over 100 ms while fading the scrim. layout_detail must already be set,
     * which happens in onRepayment.
     */
    private void close() {
        layout_detail.setVisibility(View.VISIBLE);
        layout_confirm.setVisibility(View.GONE);
        isShow = false;
        bantoumingView.setClickable(false);
        pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
        pop_layout.measure(0, 0);
        ObjectAnimator oAnimator = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y, pop_layout.getMeasuredHeight());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bantoumingView, View.ALPHA, 125, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oAnimator, alphaAnimator);
        animatorSet.setDuration(100);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
}
