/*
 * Shows a loan's repayment schedule in a RecyclerView and starts repayment or an extension from
 * its rows. onCreateViewHolder inflates a row, and onBindViewHolder resets it and then styles it
 * by plan status. Pay or extension controls appear only on the first unpaid plan, and only as the
 * global repaymentChannel setting and the extendEnabled flag allow. Row and button clicks store
 * the row index in selectedPosition and then fetch bank info; checkBankAndPay sends the user to
 * add or verify a card, or on to showRepayDialog, which chooses direct, split or offline payment
 * from the per-order and per-day limits. showExtendDialog requests an extension and then notifies
 * two fragment listeners.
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

import b.c_2;
import b.i;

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

public class RepaymentPlanAdapter extends RecyclerView.Adapter {
    private Context context ;
    private List<RepaymentPlan> plans ;
    private LayoutInflater inflater ;
    /**
     * Number of partial payments worked out by showRepayDialog; the split-pay dialog's confirm
     * callback reads this field when tapped, not when the dialog is created.
     */
    int payTimes = 0 ;
    /**
     * Plan of the row last bound; only bindHolder reads it, and none of the listeners created
     * there use it, so it carries no click state.
     */
    private RepaymentPlan currentPlan ;
    /**
     * When true, the first unpaid Plan or PartPay row shows the button row with the extension
     * button instead of a plain status label.
     */
    private boolean extendEnabled = false ;
    /**
     * Row index of the last tapped row or button, taken from the view's tag; asynchronous
     * callbacks and showRepayDialog look plans up by it later, so a second tap before a response
     * arrives changes which plan they use.
     */
    private int selectedPosition ;

    public RepaymentPlanAdapter(Context context,List<RepaymentPlan> plans,boolean extendEnabled) {
        this.context = context ;
        this.plans = plans ;
        this.extendEnabled = extendEnabled ;
        this.inflater = LayoutInflater.from(context) ;
    }

    @Override
    public int getItemCount() {
        return plans.size() ;
    }

    /**
     * parent and viewType are not used; every row uses the same layout, and the holder binds its
     * own views through ButterKnife in its constructor.
     */
    public RepaymentPlanHolder inflateHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.item_repayment_plan,null) ;
        RepaymentPlanHolder holder = new RepaymentPlanHolder(contentView) ;

        return holder ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        bindHolder((RepaymentPlanHolder) holder, position);

    }

    /**
     * RecyclerView reuses holders, so the block below first returns each view to a default look
     * and hides the optional parts, keeping a previously bound plan from leaking into this row;
     * the status branches then override only what they need.
     */
    public void bindHolder(final RepaymentPlanHolder holder, final int position) {
        currentPlan = plans.get(position) ;
        
        holder.tv_reapyment_tirm.setText("第"+currentPlan.term+"期" + "  "+currentPlan.shouldRepayDate); // 标题.
        holder.tv_repayment_amount.setText("" + currentPlan.amount);        
        // Interest and fee are summed with BigDecimal and converted to double for display, e.g.
        // interest 12.3 and fee 2.7 show as 15.0.
        double interestTotal = new BigDecimal(currentPlan.interest).add(new BigDecimal(currentPlan.fee)).doubleValue() ;
        holder.tv_interest.setText(""+interestTotal);
        //先将每个view的属性重置为默认状态
        holder.tv_repayment_status.setVisibility(View.VISIBLE);
        holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
        holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
        holder.root.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.white));
        holder.tv_repayment_status.setClickable(false);
        holder.tv_repayment_amount.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
        holder.tv_interest.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
        holder.ll_repayment_zhanqi.setVisibility(View.GONE);
        holder.tv_state.setVisibility(View.GONE);
        // The position is kept as the root's tag so the detail click handler below can read it
        // back.
        holder.root.setTag(position);
        holder.line.setVisibility(View.GONE);

        //根据处理的逻辑不一样，做相应的业务逻辑
        if (position == 0) {
            // Only the first row shows the top view.
            holder.top.setVisibility(View.VISIBLE);
        } else {
            holder.top.setVisibility(View.GONE);
        }
        // Plan and PartPay are the unpaid states that can get pay or extension controls; Success,
        // Paying and Failed only change the label, and other statuses keep the reset defaults.
        if (currentPlan.status.equals("Plan")||currentPlan.status.equals("PartPay")){
            if (isFirstUnpaid(position)) {//判断一下是否是第一个标志为未还的item
                // isFirstUnpaid has already required MyApplication.borrowDto to be non-null, so
                // reading repaymentChannel here cannot hit a null borrowDto.
                if(MyApplication.borrowDto.repaymentChannel.equals("no")){
                    //没有开通【自主还款】
                    if(extendEnabled){
                        //没有开通【自助还款】,开通了【申请展期】
                        //只显示【申请展期】按钮
                        holder.tv_repayment_status.setVisibility(View.GONE);
                        holder.ll_repayment_zhanqi.setVisibility(View.VISIBLE);
                        holder.btn_repayment_apply.setVisibility(View.GONE);

                        holder.btn_repayment_zhanqi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showExtendDialog(); ;
                            }
                        });
                    }else{
                        //没有开通【自助还款】,没有开通【申请展期】
                        if(currentPlan.status.equals("PartPay")){
                            holder.tv_repayment_status.setText("部分还款");
                        }else{
                            holder.tv_repayment_status.setText("未还");
                        }
                        holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                        holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
                    }
                }else{
                    //开通了【自主还款】
                    if(extendEnabled){
                        holder.tv_repayment_status.setVisibility(View.GONE);
                        holder.ll_repayment_zhanqi.setVisibility(View.VISIBLE);
                        // The tag carries the position into the click handler, which stores it in
                        // selectedPosition before the bank check.
                        holder.btn_repayment_apply.setTag(position);
                        holder.btn_repayment_apply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedPosition = Integer.parseInt(v.getTag()+"") ;
                                checkBankAndPay();
                            }
                        });


                        holder.btn_repayment_zhanqi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showExtendDialog() ;
                            }
                        });
                    }else {
                        //【自主还款】 开通了,展期没开通。当还款状态是未还、太逾期的时候，状态显示为"立即还款"
                        holder.tv_repayment_status.setText("立即还款");
                        holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_car_info_save);
                        holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                        holder.tv_repayment_status.setClickable(true);
                        holder.tv_repayment_status.setTag(position);
                        holder.tv_repayment_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int p = Integer.parseInt(v.getTag() + "");
                                selectedPosition = p ;
                                checkBankAndPay();
                            }
                        });
                    }
                }
                // The line view is shown only under the first unpaid Plan or PartPay row.
                holder.line.setVisibility(View.VISIBLE);
            } else {//如果不是第一个未还的item
                //当还款状态是未还时候，没有点击事件
                holder.tv_repayment_status.setText("未还");
                holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
            }
            holder.tv_repayment_amount.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
            holder.tv_interest.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
        }else if(currentPlan.status.equals("Success")) {
            //显示已还
            holder.tv_repayment_status.setText("已还");

        }else if(currentPlan.status.equals("Paying")){
            //显示处理中
            holder.tv_repayment_status.setText("处理中");

        } else if (currentPlan.status.equals("Failed")){
            //显示还款失败
            holder.tv_repayment_status.setText("还款失败");
        }else if(currentPlan.status.equals("Overdue")){
            holder.tv_state.setVisibility(View.VISIBLE);
            // An overdueAmount of 150, for example, shows as 逾期150元.
            holder.tv_state.setText("逾期"+currentPlan.overdueAmount+"元");

            // Here the status view is clickable only when repaymentChannel is not "no"; the text
            // and colours differ as well.
            if (isFirstUnpaid(position)) {//判断一下是否是第一个标志为未还的item
                holder.tv_repayment_status.setClickable(true);
                holder.tv_repayment_status.setTag(position);
                // The handler is attached first and removed below when self repayment is off.
                holder.tv_repayment_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = Integer.parseInt(v.getTag() + "");
                        selectedPosition = p ;
                        checkBankAndPay();
                    }
                });
                if(MyApplication.borrowDto.repaymentChannel.equals("no")){
                    // setOnClickListener marks a view clickable even when passed null, so
                    // setClickable(false) has to follow it to leave the label inert.
                    holder.tv_repayment_status.setOnClickListener(null);
                    holder.tv_repayment_status.setClickable(false);
                    if(currentPlan.status.equals("PartPay")){
                        holder.tv_repayment_status.setText("部分还款");
                    }else{
                        holder.tv_repayment_status.setText("逾期");
                    }
                    holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                    holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
                }else{
                    holder.tv_repayment_status.setText("立即还款");
                    holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_car_info_save);
                    holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                }
            }else{
                //显示未还
                holder.tv_repayment_status.setText("未还");
                holder.tv_repayment_status.setBackgroundResource(R.drawable.bg_tv_white);
                holder.tv_repayment_status.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_text));
            }

            holder.tv_repayment_amount.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
            holder.tv_interest.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_tab_pressed));
        }

        // Tapping any row, whatever its status, fetches bank info, stores it in
        // MyApplication.userInfo, then opens RepaymentDetailsActivity with the plan and isCanPay
        // set to false; on error nothing happens.
        holder.root.setOnClickListener(new View.OnClickListener() {//还款详情
            @Override
            public void onClick(View v) {
                // The index comes from the root's tag set during binding, not from the holder's
                // current adapter position.
                selectedPosition = Integer.parseInt(v.getTag()+"");
                ApiClient.getInstance().fetchBankInfo()
                        .b(b.g.a_2.a())
                        .a(b.a.b.a_2.a())
                        .b(new ApiSubscriber<GetBankDto>((FragmentActivity) context) {
                            @Override
                            public void onSuccess(GetBankDto getBankDto) {

                                MyApplication.userInfo.getBankDto  = getBankDto ;
                                RepaymentPlan plan = plans.get(selectedPosition) ;
                                Intent intent = new Intent() ;
                                intent. setClass(context,RepaymentDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", plan);
                                intent.putExtra("isCanPay",false);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            @Override
                            public void onError(Throwable e) {
                                
                            }
                        }) ;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateHolder(parent, viewType);
    }

    /**
     *
     * @功能描述 : 判断是否是第一个未还清的还款计划
     */

    private boolean isFirstUnpaid(int position) {
        // Finds the index of the first plan whose status is Plan, PartPay, Overdue or Paying and
        // compares it with position. Example: statuses Success, Paying, Plan give index 1, so the
        // Plan row at 2 is not first and gets no pay controls. If nothing matches, the index stays
        // 0, but callers only ask about rows whose own status is in that set, so that case never
        // reaches them.
        boolean isFirstUnpaid = false ;
        int firstUnpaid = 0 ;
        for(int i = 0 ;i<plans.size() ;i++) {
            if(plans.get(i).status.equals("Plan") || plans.get(i).status.equals("PartPay")
                    ||plans.get(i).status.equals("Overdue")||plans.get(i).status.equals("Paying")){
                firstUnpaid = i ;
                break ;
            }
        }
        // A null borrowDto makes every row report false, which keeps bindHolder from reading
        // repaymentChannel on it.
        if (position==firstUnpaid
                && MyApplication.borrowDto!=null) {
            isFirstUnpaid = true;
        }
        return isFirstUnpaid  ;
    }

    /**
     * Callers set selectedPosition first. The fetched bank info replaces the global copy: no card
     * opens AddBankActivity, an unverified card opens BankCardActivity, and only a verified card
     * reaches showRepayDialog, which needs getBankDto to be non-null for the bank name. Errors are
     * ignored.
     */
    private void checkBankAndPay(){
        ApiClient.getInstance().fetchBankInfo()
                .b(b.g.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<GetBankDto>((FragmentActivity) context) {
                    @Override
                    public void onSuccess(GetBankDto getBankDto) {

                        MyApplication.userInfo.getBankDto  = getBankDto ;
                        if(MyApplication.userInfo.getBankDto ==null){
                            context.startActivity(new Intent(context,AddBankActivity.class)) ;
                        }else if(MyApplication.userInfo.getBankDto!=null && !MyApplication.userInfo.getBankDto.verified){
                            context.startActivity(new Intent(context,BankCardActivity.class)) ;
                        }
                        else{
                            showRepayDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }) ;
    }

    /**
     * Works on the plan at selectedPosition and on the per-order and per-day limits from
     * borrowDto.
     */
    private void showRepayDialog() {
        final RepaymentPlan plan = plans.get(selectedPosition) ;
        double limitMoneyPerOrder = Double.valueOf(MyApplication.borrowDto.limitMoneyPerOrder) ; //单笔还款额
        double limitMoneyPerDay = Double.valueOf(MyApplication.borrowDto.limitMoneyPerDay) ; //单日还款额
        // An empty paid amount is written back into the plan as "0", because new BigDecimal("")
        // would throw below; the change stays on the list item.
        if(TextUtils.isEmpty(plan.actualRepayAmount)) plan.actualRepayAmount = "0" ;

        // Remaining amount is totalAmount minus actualRepayAmount, e.g. 3000 - 500 = 2500.
        double canRepayAmount = new BigDecimal(plan.totalAmount).subtract(new BigDecimal(plan.actualRepayAmount)).doubleValue() ; //本次可还款额
        // Three cases, chosen by the remaining amount. Above the per-order limit but within the
        // per-day limit, it splits into payTimes payments; above the per-day limit, it asks for
        // offline payment; otherwise it pays in one go. With limits of 1000 per order and 5000 per
        // day, 2500 splits into 3 payments; with 2000 per day it goes offline; 800 opens the
        // details screen directly.
        if (canRepayAmount>limitMoneyPerOrder && canRepayAmount<=limitMoneyPerDay){
            //超出单笔还款限额，需要分笔还款
            StringBuilder msgBuilder = new StringBuilder() ;

            // Ceiling division on truncated ints. With 2500 left and a limit of 1000: 2500 % 1000
            // = 500, so payTimes = 2 + 1 = 3. With 2000.8 left the fraction adds one, so payTimes = 3.
            if(((int)canRepayAmount)%((int)limitMoneyPerOrder) ==0 && canRepayAmount == (int)canRepayAmount){
                payTimes = ((int)canRepayAmount)/((int)limitMoneyPerOrder) ;
            }else{
                payTimes = ((int)canRepayAmount)/((int)limitMoneyPerOrder) +1 ;
            }

            // The dialog text names the bank, the per-order limit and the payment count.
            msgBuilder.append(BankNameUtils.displayName(MyApplication.userInfo.getBankDto.bankName))
                    .append(":单笔最高还款限额")
                    .append(MyApplication.borrowDto.limitMoneyPerOrder)
                    .append("元，本次共需还款").append(payTimes).append("次") ;
            new CommonDialog(context, R.style.commonDialog, new ConfirmCallback() {
                @Override
                public void onConfirm() {

                    Intent intent = new Intent() ;
                    intent. setClass(context,RepaymentDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", plan);
                    // The split path passes the per-order limit as the amount and the count as
                    // payTimesCount, whereas the direct path passes the whole remaining amount.
                    bundle.putDouble("amount",MyApplication.borrowDto.limitMoneyPerOrder);
                    bundle.putInt("payTimesCount",payTimes);
                    intent.putExtra("isCanPay",true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }

                @Override
                public void onCancel() {

                }
            }, msgBuilder.toString(), "我知道了", null).show() ;

        }else if(canRepayAmount > limitMoneyPerDay){
            //超出单日限额，请前往线下门店
            StringBuilder msgBuilder = new StringBuilder() ;
            msgBuilder.append(BankNameUtils.displayName(MyApplication.userInfo.getBankDto.bankName))
                    .append(":单日最高还款限额")
                    .append(MyApplication.borrowDto.limitMoneyPerDay)
                    .append("元，本次需线下还款，请提前联系门店") ;
            // This dialog only informs; both of its callbacks do nothing.
            new CommonDialog(context, R.style.commonDialog, new ConfirmCallback() {
                @Override
                public void onConfirm() {

                }
                @Override
                public void onCancel() {

                }
            }, msgBuilder.toString(), "我知道了", null).show() ;


        }
        else if( canRepayAmount<= limitMoneyPerOrder){
            // Within the per-order limit, the details screen opens directly with isCanPay true and
            // the full remaining amount.
            Intent intent = new Intent() ;
            intent. setClass(context,RepaymentDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", plan);
            intent.putExtras(bundle);
            intent.putExtra("isCanPay",true);
            intent.putExtra("amount",canRepayAmount);
            context.startActivity(intent);
        }

    }
    /**
     *
     * @功能描述 : 显示申请展期确认框
     */

    private void showExtendDialog() {
        // Confirming calls applyExtension; cancelling does nothing, and a failed request is
        // ignored.
        new CommonDialog(context, R.style.commonDialog, new ConfirmCallback() {

            @Override
            public void onConfirm() {
                ApiClient.getInstance().applyExtension()
                        .b(b.g.a_2.a())
                        .a(b.a.b.a_2.a())
                        .b(new ApiSubscriber<String>((FragmentActivity) context) {
                            @Override
                            public void onSuccess(String s) {
                                // The response string is shown as the toast text.
                                ToastUtils2.show(context, s);
                                // The shared borrow state is marked as under extension audit
                                // before the listeners are told.
                                MyApplication.borrowDto.borrowState = "ExtendLimitAuditing";
                                //通知还款相关页面状态已变更
                                c_2 publisher = c_2.a(new c_2.a_2() {
                                    public void emit(i<? super String> subscriber) {
                                        subscriber.onNext("checking");
                                    }

                                    // call forwards its argument to emit.
                                    @Override
                                    public void call(Object o) {
                                        emit((i) o);
                                    }
                                });
                                publisher.a(b.a.b.a_2.a());
                                publisher.b(CarFinanceRepaymentFragment.statusListener);
                                publisher.b(CarFinanceFragment.statusSubscriber);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }

            @Override
            public void onCancel() {

            }
        }, "是否申请展期", "确定", "取消").show();
    }

    /**
     * Row view holder; its package-visible fields are filled by the generated binding class when
     * ButterKnife.bind runs in the constructor.
     */
    class RepaymentPlanHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.root)
        RelativeLayout root ;
        @BindView(R.id.top)
        View top ;
        @BindView(R.id.line)
        View line ;
        @BindView(R.id.tv_reapyment_tirm)
        TextView tv_reapyment_tirm ;
        @BindView(R.id.tv_state)
        TextView tv_state;//逾期金额
        @BindView(R.id.tv_repayment_status)
        TextView tv_repayment_status;//未还款/部分还款/已还款
        @BindView(R.id.tv_repayment_amount)
        TextView tv_repayment_amount;//本息金额
        @BindView(R.id.tv_interest)
        TextView tv_interest;//利息
        @BindView(R.id.ll_repayment_zhanqi)
        LinearLayout ll_repayment_zhanqi;
        @BindView(R.id.btn_repayment_apply)
        Button btn_repayment_apply;//立即还款
        @BindView(R.id.btn_repayment_zhanqi)
        Button btn_repayment_zhanqi;//申请展期

        public RepaymentPlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
