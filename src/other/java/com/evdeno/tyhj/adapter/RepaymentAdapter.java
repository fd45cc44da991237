/*
 * Shows a loan's repayment plan as a RecyclerView list, one row per term, and makes only the first
 * unsettled term actionable. bindHolder resets each recycled row, styles it from the plan's status
 * string and, when isCurrentPayable matches the position just stored in dangqianweizhi, wires the
 * repay or extension buttons. A tap stores its row in clickPosition and fetches the bank card.
 * checkBankState then sends the user to add or verify a card, or compares the amount still owed
 * with the per-order and per-day limits in MyApplication.borrowDto to pay directly, pay in several
 * parts or pay offline. showDialog requests an extension and pushes a "checking" value to two
 * fragment listeners.
 */
package com.evdeno.tyhj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.activity.AddBankActivity;
import com.evdeno.tyhj.activity.BankCardActivity;
import com.evdeno.tyhj.activity.RepaymentDetailsActivity;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.fragment.CarFinanceFragment;
import com.evdeno.tyhj.fragment.CarFinanceRepaymentFragment;
import com.evdeno.tyhj.resDto.GetBankDto;
import com.evdeno.tyhj.resDto.RepaymentPlan;
import com.evdeno.tyhj.utils.BankNameUtils;
import com.evdeno.tyhj.utils.CommonDialog;
import com.evdeno.tyhj.utils.ConfirmCallback;
import com.evdeno.tyhj.utils.ToastUtils2;

import java.math.BigDecimal;
import java.util.List;

public class RepaymentAdapter extends RecyclerView.Adapter {

    /**
     * Rows by position. The network callbacks read list.get(clickPosition) only after the reply
     * arrives, so the list must still hold that index at that point.
     */
    private List<RepaymentPlan> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Plan of the row being bound. Every bindHolder call overwrites it, so it only describes a row
     * while that call runs.
     */
    private RepaymentPlan RepaymentPlan;
    /**
     * Row index parsed from the tapped view's tag and read later inside the bank-card callback. A
     * second tap before the reply replaces it.
     */
    private int clickPosition;
    /**
     * Position of the row being bound. isCurrentPayable compares against it, so bindHolder stores
     * it before any status branch calls that method.
     */
    private int dangqianweizhi;
    /**
     * Payment count set by checkBankState when the split-payment dialog is built, and read again
     * when that dialog is confirmed.
     */
    int paycish = 0;

    private int flag;
    /**
     * When true, the payable row shows the apply and extension button pair instead of the single
     * status button.
     */
    private boolean isDelayed = false;

    public RepaymentAdapter(Context context, List<RepaymentPlan> list, int flag, boolean isDelayed) {

        this.context = context;
        this.list = list;
        this.flag = flag;
        this.isDelayed = isDelayed;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public RepaymentAdapter.RepaymentHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout's root layout_ attributes are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_repayment_list, null);
        return new RepaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns the RepaymentHolder built by
        // inflateHolder.
        RepaymentAdapter.RepaymentHolder repaymentHolder = (RepaymentHolder) holder;
        bindHolder(repaymentHolder, position);
    }

    public void bindHolder(RepaymentHolder holder, final int position) {
        RepaymentPlan = list.get(position);
        dangqianweizhi = position;
        // Label is 第N期 followed by two spaces and the due date, so term 3 starts with 第3期.
        holder.tv_reapyment_tirm.setText("第" + RepaymentPlan.term + "期  " + RepaymentPlan.shouldRepayDate);
        holder.tv_repayment_amount.setText(RepaymentPlan.amount + "");
        // Interest and fee are summed with BigDecimal and then shown as a double. For example 12.5
        // and 3.5 give 16.0, which displays as "16.0".
        double lixi = new BigDecimal(RepaymentPlan.interest)
                .add(new BigDecimal(RepaymentPlan.fee)).doubleValue();
        holder.tv_interest.setText(lixi + "");
        // Resets to the default look before the status branches. RecyclerView reuses holders, so
        // without this a row would keep the colors, visibility and button state of whatever term
        // it showed last.
        holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
        holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
        holder.root.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.white));
        // Setting clickable to false stops a listener left from an earlier binding of this holder
        // from firing. The branches that want a live button call setOnClickListener, which makes
        // the view clickable again.
        holder.tv_repayment_status.setClickable(false);
        holder.tv_repayment_amount.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
        holder.tv_interest.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));

        holder.tv_repayment_status.setVisibility(View.VISIBLE);
        holder.ll_repayment_zhanqi.setVisibility(View.GONE);
        holder.tv_state.setVisibility(View.GONE);
        holder.line.setVisibility(View.GONE);
        // The row click handler reads the position back from this tag instead of from the bound
        // fields, which later binds overwrite.
        holder.root.setTag(position);

        // 逾期
        if (!TextUtils.isEmpty(RepaymentPlan.overdueAmount) && !RepaymentPlan.overdueAmount.equals("0") && !RepaymentPlan.overdueAmount.equals("0.00")) {


            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("逾期" + RepaymentPlan.overdueAmount + "元");

        } else {
            holder.tv_state.setVisibility(View.GONE);
        }

        // 待还款
        if (RepaymentPlan.status.equals("Plan") || RepaymentPlan.status.equals("PartPay") ) {

            if (isCurrentPayable()) {
                // A repaymentChannel of "no" turns off online repayment, leaving at most the
                // extension button or a passive label. borrowDto is non-null here because
                // isCurrentPayable returns true only when it is.
                if (!MyApplication.borrowDto.repaymentChannel.equals("no")) {
                    if (isDelayed) {
                        holder.tv_repayment_status.setVisibility(View.GONE);
                        holder.ll_repayment_zhanqi.setVisibility(View.VISIBLE);
                        // The apply listener reads the row back from this tag, and checkBankState
                        // then uses it through clickPosition.
                        holder.btn_repayment_apply.setTag(position);
                        holder.btn_repayment_apply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickPosition = Integer.parseInt(v.getTag().toString());
                                checkBankState();

                            }
                        });
                        holder.btn_repayment_zhanqi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                showDialog();
                            }
                        });
                    } else {
                        holder.tv_repayment_status.setText("立即还款");
                        holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_car_info_save);
                        holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                        holder.tv_repayment_status.setClickable(true);
                        holder.tv_repayment_status.setTag(position);
                        holder.line.setVisibility(View.VISIBLE);
                        holder.tv_repayment_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                clickPosition = Integer.parseInt(v.getTag().toString());
                                checkBankState();
                            }
                        });
                    }
                } else if (isDelayed) {
                    holder.tv_repayment_status.setVisibility(View.GONE);
                    holder.ll_repayment_zhanqi.setVisibility(View.VISIBLE);
                    // With no online channel the apply button is hidden, so the extension request
                    // is the only action left.
                    holder.btn_repayment_apply.setVisibility(View.GONE);
                    holder.btn_repayment_zhanqi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            showDialog();
                        }
                    });
                } else {
                    // 线下待还款
                    if(RepaymentPlan.status.equals("PartPay")){
                        holder.tv_repayment_status.setText("部分还款");
                    }else{
                        holder.tv_repayment_status.setText("未还");
                    }
                    holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                    holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
                }

            } else {
                holder.tv_repayment_status.setText("未还");
                holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
            }
            holder.tv_repayment_amount.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
            holder.tv_interest.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
        } else if(RepaymentPlan.status.equals("PartPay")){
            if (isCurrentPayable()) {
                if (isDelayed) {
                    holder.tv_repayment_status.setVisibility(View.GONE);
                    holder.ll_repayment_zhanqi.setVisibility(View.VISIBLE);
                    holder.btn_repayment_apply.setTag(position);
                    holder.btn_repayment_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickPosition = Integer.parseInt(v.getTag().toString());
                            checkBankState();
                        }
                    });
                    holder.btn_repayment_zhanqi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            showDialog();
                        }
                    });
                } else {
                    holder.tv_repayment_status.setText("立即还款");
                    holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_car_info_save);
                    holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                    holder.tv_repayment_status.setClickable(true);
                    holder.tv_repayment_status.setTag(position);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.tv_repayment_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            clickPosition = Integer.parseInt(v.getTag().toString());
                            checkBankState();
                        }
                    });
                }
            } else {
                holder.tv_repayment_status.setText("未还");
                holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
            }
            holder.tv_repayment_amount.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
            holder.tv_interest.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));

        }else if (RepaymentPlan.status.equals("Success")) {
            // Settled terms are greyed out and keep the non-clickable state set above, so they
            // take no repay action.
            holder.tv_repayment_status.setText("已还");
            holder.tv_repayment_status.setTextColor(context.getResources().getColor(R.color.main_tab_text));
            holder.root.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.payment_gray));
            holder.tv_repayment_status.setBackgroundColor(context.getResources().getColor(R.color.payment_gray));
            holder.tv_repayment_amount.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.tv_interest.setTextColor(context.getResources().getColor(R.color.text_gray));

        } else if (RepaymentPlan.status.equals("Paying")) {
            holder.tv_repayment_status.setText("处理中");
            // Paying changes only the text and background; the text color stays the default set
            // above.
            holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_button_gray);
        } else if (RepaymentPlan.status.equals("Failed")) {
            holder.tv_repayment_status.setText("还款失败");
        } else if (RepaymentPlan.status.equals("Overdue")) {
            // Overdue status always shows the overdue label, even if the amount check above hid
            // it.
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("逾期" + RepaymentPlan.overdueAmount + "元");

            if (isCurrentPayable()) {
                holder.tv_repayment_status.setText("立即还款");
                holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_car_info_save);
                holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                holder.tv_repayment_status.setClickable(true);
                holder.tv_repayment_status.setTag(position);
                holder.line.setVisibility(View.VISIBLE);
                holder.tv_repayment_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickPosition = Integer.parseInt(v.getTag().toString());

                        checkBankState();
                    }
                });
                // The live button above is kept only when an online channel exists. Otherwise the
                // label is replaced and clickable is set to false, so the listener just attached
                // cannot fire.
                if (MyApplication.borrowDto.repaymentChannel.equals("no")) {
                    if(RepaymentPlan.status.equals("PartPay")){
                        holder.tv_repayment_status.setText("部分还款");
                    }else{
                        holder.tv_repayment_status.setText("逾期");
                    }
                    holder.tv_repayment_status.setClickable(false);
                    holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                    holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));

                } else {
                    holder.tv_repayment_status.setText("立即还款");
                    holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_car_info_save);
                    holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                }
            } else {
                holder.tv_repayment_status.setText("未还");
                holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
            }
            holder.tv_repayment_amount.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
            holder.tv_interest.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
        }


        // Tapping anywhere on the row opens the details screen after a fresh bank-card fetch. It
        // passes only the plan, without the isCanPay and amount extras that the repay path adds.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = Integer.parseInt(view.getTag().toString());


                ApiClient.getInstance().getBankCard()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<GetBankDto>((FragmentActivity) context) {


                            @Override
                            public void onSuccess(GetBankDto getBankDto) {


                                // The fetched card is cached on the shared user info before
                                // navigating, so screens opened next can read it.
                                MyApplication.userInfo.getBankDto = getBankDto;
                                // Uses the tapped row's index rather than the RepaymentPlan field,
                                // which holds the last row bound and not the one tapped.
                                RepaymentPlan repaymentPlan = list.get(clickPosition);
                                Intent intent = new Intent();
                                intent.setClass(context,
                                        RepaymentDetailsActivity.class);
                                Bundle bundle = new Bundle();

                                bundle.putSerializable("bean", repaymentPlan);

                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onFailure(Throwable e) {

                            }
                        });
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    class RepaymentHolder extends RecyclerView.ViewHolder {
        public RepaymentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_reapyment_tirm)
        TextView tv_reapyment_tirm;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_repayment_status)
        TextView tv_repayment_status;
        @BindView(R.id.tv_repayment_amount)
        TextView tv_repayment_amount;
        @BindView(R.id.tv_interest)
        TextView tv_interest;
        @BindView(R.id.ll_repayment_zhanqi)
        LinearLayout ll_repayment_zhanqi;
        @BindView(R.id.btn_repayment_apply)
        Button btn_repayment_apply;
        @BindView(R.id.btn_repayment_zhanqi)
        Button btn_repayment_zhanqi;
    }

    /**
     * 当前绑定的期数是否为第一个未结清的期数（没有则取第一期）.
     */
    private boolean isCurrentPayable() {
        boolean flag = false;
        int i;
        // Finds the first term that is not settled. For statuses Success, Success, Plan, Plan the
        // loop stops at 2, so only row 2 is payable and row 3 is not.
        for (i = 0; i < list.size(); i++) {
            if (list.get(i).status.equals("Plan") || list.get(i).status.equals("PartPay") || list.get(i).status.equals("Overdue") || list.get(i).status.equals("Paying")) {
                break;
            }
        }
        // If no term is unsettled, or the list is empty, index 0 is used, so the first row is the
        // one compared.
        if (i == list.size()) {
            i = 0;
        }
        // The method returns true only for that one row, and only while borrowDto exists. Callers
        // rely on this before reading borrowDto fields.
        if (i == dangqianweizhi) {
            if(MyApplication.borrowDto!=null){
                flag = true;
            }
        }
        return flag;
    }

    private void showDialog() {
        // Confirmation dialog with confirm and cancel labels. Only confirm sends a request; cancel
        // does nothing.
        CommonDialog commonDialog = new CommonDialog(context, R.style.commonDialog,
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The extension request runs on the io scheduler, and its result is
                        // handled on the main thread, where the toast and listeners need to run.
                        ApiClient.getInstance().applyExtension()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriber<String>((FragmentActivity) context) {


                                    @Override
                                    public void onSuccess(String s) {
                                        ToastUtils2.show(context, s);
                                        // Updates the cached borrow state locally so other screens
                                        // see the extension as under audit without reloading it.
                                        MyApplication.borrowDto.borrowState = "ExtendLimitAuditing";
                                        // The OnSubscribe emits one "checking" value each time it
                                        // is subscribed and never completes.
                                        Observable xEventPublisher = Observable.create(new Observable.OnSubscribe<String>() {
                                            @Override
                                            public void call(Subscriber<? super String> subscriber) {
                                                subscriber.onNext("checking");
                                            }
                                        });
                                        xEventPublisher.observeOn(AndroidSchedulers.mainThread());
                                        // Each subscribe runs the OnSubscribe again, so each of
                                        // the two static listeners receives its own single
                                        // "checking" value, synchronously inside onSuccess.
                                        xEventPublisher.subscribe(CarFinanceRepaymentFragment.statusListener);
                                        xEventPublisher.subscribe(CarFinanceFragment.statusSubscriber);
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {

                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "是否申请展期", "确定", "取消");
        commonDialog.show();

    }

    /**
     * 点击进页面前，判断用户是否绑了卡.
     */

    private void checkBankState() {
        // The card is fetched on every tap, so the routing below uses the card's current bound and
        // verified state.
        ApiClient.getInstance().getBankCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<GetBankDto>((FragmentActivity) context) {


                    @Override
                    public void onSuccess(GetBankDto getBankDto) {

                        MyApplication.userInfo.getBankDto = getBankDto;

                        // No card leads to adding one, and an unverified card leads to the card
                        // screen. Only a verified card reaches the amount checks.
                        if (MyApplication.userInfo.getBankDto == null) {
                            Intent intent = new Intent(context, AddBankActivity.class);
                            context.startActivity(intent);

                        } else if (MyApplication.userInfo.getBankDto != null && !MyApplication.userInfo.getBankDto.verified) {
                            Intent intent = new Intent(context, BankCardActivity.class);
                            context.startActivity(intent);

                        } else {
                            // 按单笔、单日还款限额决定分次还款、线下还款或直接还款
                            final RepaymentPlan repaymentPlan = list.get(clickPosition);
                            // The per-order and per-day limits come from the shared borrow record
                            // and set the three repayment paths below.
                            final double singleQuota = Double.valueOf(MyApplication.borrowDto.limitMoneyPerOrder);
                            final double dayQuota = Double.valueOf(MyApplication.borrowDto.limitMoneyPerDay);

                            final double shouldRepayAmount;
                            // An empty paid amount is replaced by "0" on the plan object itself,
                            // so the list entry keeps the new value and BigDecimal can parse it.
                            if(TextUtils.isEmpty(repaymentPlan.actualRepayAmount)){
                                repaymentPlan.actualRepayAmount="0";
                            }
                            // Amount still owed is total minus already paid. For example 3000
                            // total with 500 paid leaves 2500.
                            shouldRepayAmount = new BigDecimal(repaymentPlan.totalAmount).subtract(new BigDecimal(repaymentPlan.actualRepayAmount)).doubleValue();


                            // Three cases: owed ≤ per-order limit pays directly; per-order limit <
                            // owed ≤ per-day limit splits the payment; owed > per-day limit goes
                            // offline. Owing exactly the per-order limit pays directly, and owing
                            // exactly the per-day limit splits.
                            if (shouldRepayAmount > singleQuota && shouldRepayAmount <= dayQuota) {
                                StringBuilder builder = new StringBuilder();

                                // Ceiling division by the per-order limit truncated to int; the
                                // remainder test keeps the cents. Example: per-order
                                // 1000, remaining 2500 gives 2 remainder 500, so 3 payments;
                                // remaining 3000 gives exactly 3.
                                if((shouldRepayAmount % ((int) singleQuota))==0){
                                    // Both operands are truncated to int, so the per-order limit
                                    // must be at least 1 after truncation for this division.
                                    paycish = ((int) shouldRepayAmount)/((int) singleQuota);
                                }else{
                                    paycish = ((int) shouldRepayAmount)/((int) singleQuota)+1;
                                }

                                builder.append(BankNameUtils.formatName(MyApplication.userInfo.getBankDto.bankName)).append(":").append("单笔最高还款限额").append(MyApplication.borrowDto.limitMoneyPerOrder).append("元，本次共需还款").append(paycish).append("次");

                                CommonDialog commonDialog = new CommonDialog(context, R.style.commonDialog,
                                        new ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent();
                                                intent.setClass(context,
                                                        RepaymentDetailsActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", repaymentPlan);
                                                // The split path passes the per-order limit as
                                                // "amount" and the number of payments as
                                                // payTimesCount, not the full amount owed.
                                                bundle.putDouble("amount", MyApplication.borrowDto.limitMoneyPerOrder);
                                                bundle.putInt("payTimesCount", paycish);
                                                intent.putExtra("isCanPay", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }, builder.toString(), "我知道了", null);
                                commonDialog.show();


                            } else if (shouldRepayAmount > dayQuota) {
                                StringBuilder builder = new StringBuilder();

                                builder.append(BankNameUtils.formatName(MyApplication.userInfo.getBankDto.bankName)).append(":").append("单日最高还款限额").append(MyApplication.borrowDto.limitMoneyPerDay).append("元，本次需线下还款，请提前联系门店");

                                CommonDialog commonDialog = new CommonDialog(context, R.style.commonDialog,
                                        new ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }, builder.toString(), "我知道了", null);
                                commonDialog.show();


                            } else if (shouldRepayAmount <= singleQuota) {
                                Intent intent = new Intent();
                                intent.setClass(context,
                                        RepaymentDetailsActivity.class);
                                Bundle bundle = new Bundle();

                                bundle.putSerializable("bean", repaymentPlan);

                                intent.putExtras(bundle);
                                intent.putExtra("isCanPay", true);
                                intent.putExtra("amount", shouldRepayAmount);
                                context.startActivity(intent);

                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }
}
