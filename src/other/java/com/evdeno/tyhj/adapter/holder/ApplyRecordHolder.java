/*
 * Binds one loan-application record into a list row. It fills the text fields, loads the company
 * logo, and maps borrowState to a button label and background. The button and the whole row both
 * call openRecordAction. That method picks an id and id type, then either shows a toast, opens
 * RepaymentPlanActivity, or shows a ConfirmDialog, depending on the state. The context is kept in
 * a static field set by the constructor, so a holder must be constructed before bindRecord or any
 * click runs.
 */
package com.evdeno.tyhj.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.activity.RepaymentPlanActivity;
import com.evdeno.tyhj.resDto.ApplyRecordDto;
import com.evdeno.tyhj.utils.ImageLoader;
import com.evdeno.tyhj.utils.StringUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.ConfirmDialog;

/**
 * View holder for one application-record row; its view fields are filled by ButterKnife through
 * ApplyRecordHolder_ViewBinding.
 */
public class ApplyRecordHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvName;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_shouldRepaymentDay)
    TextView mTvDay;
    @BindView(R.id.btn_applay_record)
    Button mBtnPlan;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Static, so it is shared by every holder: the context passed to the most recently constructed
     * holder is the one used by the static bind and click code.
     */
    static Context appContext;

    View rootView;

    /**
     * The views are bound from itemView first, so the fields are set before any bindRecord call
     * reads them.
     */
    public ApplyRecordHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        appContext = context;
    }

    public static void bindRecord(final ApplyRecordHolder holder, final ApplyRecordDto record, int position) {
        holder.mTvName.setText(record.companyName);
        holder.mTvApplyTime.setText(record.applyDateTime);
        holder.mTvAmount.setText(record.amount);
        holder.mTvMonth.setText(record.month);
        holder.mTvDay.setText(record.shouldRepaymentDay);
        // The button starts disabled on every bind; only the Repayment branch turns it back on, so
        // a recycled row does not keep an enabled button from an earlier record.
        holder.mBtnPlan.setEnabled(false);

        // Shows default_company as the placeholder while the logo URL loads, or when it cannot be
        // loaded.
        ImageLoader.display(appContext, record.companyLogo, R.drawable.default_company, holder.mIvLogo);
        // The listener is attached whatever the state, but the button only responds to taps in the
        // Repayment state, because it is disabled otherwise.
        holder.mBtnPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRecordAction(record);
            }
        });
        // Five in-progress states share one label; the constant is on the left, so a null
        // borrowState fails this test instead of throwing here.
        if ("Auditing".equals(record.borrowState) || "Unprocessed".equals(record.borrowState)
                ||"ProcessingBack".equals(record.borrowState) || "PauseCar".equals(record.borrowState)
                ||"Processing".equals(record.borrowState)) {
            holder.mBtnPlan.setText("审核中");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("SignContract")) {
            holder.mBtnPlan.setText("签订合同");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("VerifyContract")) {
            holder.mBtnPlan.setText("核实合同");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("Loaning")) {
            holder.mBtnPlan.setText("放款中");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("Repayment")) {
            holder.mBtnPlan.setText("还款中");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
            // This is the only state that enables the button.
            holder.mBtnPlan.setEnabled(true);
        } else if (record.borrowState.equals("Payoff")) {
            holder.mBtnPlan.setText("已还清");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("ExtendLimitAuditing")) {
            holder.mBtnPlan.setText("展期审核中");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("AuditRejected") || record.borrowState.equals("Reject")) {
            holder.mBtnPlan.setText("审核未通过");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_gray);
        } else if (record.borrowState.equals("ExtendLimitFailed")) {
            holder.mBtnPlan.setText("展期被拒");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_gray);
        } else if (record.borrowState.equals("NeedSupplying")) {
            holder.mBtnPlan.setText("需补充资料");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("ExtendLimitNeedSupplying")) {
            holder.mBtnPlan.setText("展期需补充资料");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("Canceled")) {
            holder.mBtnPlan.setText("已取消");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_gray);
        } else if (record.borrowState.equals("LeaseDone")) {
            holder.mBtnPlan.setText("已付清");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("Overdue")) {
            holder.mBtnPlan.setText("逾期");
            // Overdue is the only state drawn with the red background.
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_red);
        } else if (record.borrowState.equals("WaitCustomerPay")) {
            holder.mBtnPlan.setText("需支付费用");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        } else if (record.borrowState.equals("CustomerHasPay")) {
            holder.mBtnPlan.setText("审核中");
            holder.mBtnPlan.setBackgroundResource(R.drawable.bg_button_blue);
        }
        // Tapping the row runs the same action as the button, so the row stays clickable even when
        // the button is disabled.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecordAction(record);
            }
        });
    }

    /**
     * Chooses the first non-empty of id, fid and loanLeaseId, tagged "b", "f" or "l". For example,
     * an empty id with fid "123" gives id "123" and idType "f". If all three are empty, both
     * values stay null and are passed on as null.
     */
    private static void openRecordAction(final ApplyRecordDto dto) {
        String idType = null;
        String id = null;
        if (!TextUtils.isEmpty(dto.id)) {
            id = dto.id;
            idType = "b";
        } else if (!TextUtils.isEmpty(dto.fid)) {
            id = dto.fid;
            idType = "f";
        } else if (!TextUtils.isEmpty(dto.loanLeaseId)) {
            id = dto.loanLeaseId;
            idType = "l";
        }
        // The toast states and the states in the next chain do not overlap, so one tap produces at
        // most one of a toast, a new activity or a dialog. A state in neither chain does nothing.
        if (dto.borrowState.equals("Auditing") || "Unprocessed".equals(dto.borrowState)
                ||"ProcessingBack".equals(dto.borrowState) || "PauseCar".equals(dto.borrowState)
                ||"Processing".equals(dto.borrowState)) {
            ToastUtils2.show(appContext,"审核中");
        } else if (dto.borrowState.equals("SignContract")) {
            ToastUtils2.show(appContext,"请签订合同");
        } else if (dto.borrowState.equals("VerifyContract")) {
            ToastUtils2.show(appContext,"核实合同中");
        } else if (dto.borrowState.equals("Loaning") ) {
            ToastUtils2.show(appContext,"放款中");
        } else if (dto.borrowState.equals("CustomerHasPay") ) {
            ToastUtils2.show(appContext,"审核中");
        } else if (dto.borrowState.equals("WaitCustomerPay") ) {
            ToastUtils2.show(appContext,"审核中");
        }
        if (dto.borrowState.equals("Overdue")) {
            // The state name is passed as the second argument, so RepaymentPlanActivity receives
            // the same string that was matched here.
            appContext.startActivity(RepaymentPlanActivity.newIntent(appContext, id, "Overdue", idType));
        } else if (dto.borrowState.equals("Repayment")) {
            appContext.startActivity(RepaymentPlanActivity.newIntent(appContext, id, "Repayment", idType));
        } else if (dto.borrowState.equals("Payoff")) {
            appContext.startActivity(RepaymentPlanActivity.newIntent(appContext, id, "Payoff", idType));
        } else if (dto.borrowState.equals("ExtendLimitAuditing")) {
            appContext.startActivity(RepaymentPlanActivity.newIntent(appContext, id, "ExtendLimitAuditing", idType));
        } else if (dto.borrowState.equals("ExtendLimitNeedSupplying")) {
            appContext.startActivity(RepaymentPlanActivity.newIntent(appContext, id, "ExtendLimitNeedSupplying", idType));
        } else if (dto.borrowState.equals("ExtendLimitFailed")) {
            appContext.startActivity(RepaymentPlanActivity.newIntent(appContext, id, "ExtendLimitFailed", idType));
        } else if (dto.borrowState.equals("LeaseDone")) {
            appContext.startActivity(RepaymentPlanActivity.newIntent(appContext, id, "LeaseDone", idType));
        } else if (dto.borrowState.equals("AuditRejected")&& !StringUtils.isEmpty(dto.auditMsg)) {
            ConfirmDialog confirmDialog1 = new ConfirmDialog(appContext, R.style.commonDialog, null, dto.auditMsg, "我知道了", null);
            confirmDialog1.show();
        }else if (dto.borrowState.equals("NeedSupplying")&& !StringUtils.isEmpty(dto.auditMsg)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(appContext, R.style.commonDialog, null, dto.auditMsg, "我知道了", null);
            confirmDialog.show();
        }else if (dto.borrowState.equals("Canceled")) {
            ConfirmDialog confirmDialog = new ConfirmDialog(appContext, R.style.commonDialog, null, "已取消借款", "我知道了", null);
            confirmDialog.show();
        }
    }
}
