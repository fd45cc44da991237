/*
 * Binds a list of RepaymentPlan entries into item_repayment_plan rows, each showing a term's date,
 * total and status label over an expandable detail block. getView rebuilds that block on every
 * bind. Principal and interest rows come first. When feeDetail holds JSON, parsed fee rows, the
 * paid amount, a dashed separator and, for the current-term row, a payment button from showButton
 * follow. That button reports taps through repayment to the listener given to
 * setOnRepaymentClicker, and the current term is read from the shared XCApplication.borrowDto when
 * the adapter is built.
 */
package xin.vico.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import xin.vico.car.dto.FeeDetail;
import xin.vico.car.dto.RepaymentPlan;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.HDashLine;

public class RepaymentPlanAdapter extends BaseAdapter {
    /**
     * List position treated as the current term, parsed in the constructor; getView compares it
     * with each row's position to choose the row that gets the "未还" override and the payment
     * button.
     */
    private int current;
    public void setOnRepaymentClicker(onRepaymentClickListener oRepaymentClickListener) {
        this.oRepaymentClickListener = oRepaymentClickListener;
    }

    /**
     * Receives payment taps from showButton's button; repayment calls it directly, so it must be
     * set before a button can be tapped.
     */
    private onRepaymentClickListener oRepaymentClickListener;

    public interface onRepaymentClickListener{
        void onRepayment(int position);
    }
    private Context mContext;
    private LayoutInflater mInflater;
    private List<RepaymentPlan> mData;
    private Button button;
    /**
     * Only the value "b" is tested: it labels the paid row "已还金额", and any other value gives
     * "已付金额".
     */
    private String type;

    /**
     * state must be non-null since equals is called on it, and borrowDto.repaymentInfo.currentTerm
     * must parse as an integer, or Integer.valueOf throws NumberFormatException.
     */
    public RepaymentPlanAdapter(Context context, List<RepaymentPlan> mData,String state,String type) {
        mContext = context;
        this.mData = mData;
        this.type = type;
        mInflater = LayoutInflater.from(context);
        if (!state.equals("Payoff") && !state.equals("LeaseDone")){
          current = Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RepaymentPlan getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null list or entry hands back the recycled view unchanged, which is null when no view
        // was offered.
        if (mData == null || mData.get(position) == null)
            return convertView;
        ViewHolder holder = null;
        // Holder pattern: the first inflation caches the child lookups in the view's tag, so
        // recycled views skip findViewById.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_repayment_plan,null);
            holder = new ViewHolder();
            holder.ll_fee_detail = (LinearLayout) convertView.findViewById(R.id.ll_fee_detail);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.ll_apply = convertView.findViewById(R.id.ll_apply);
            holder.iv_spread = (ImageView) convertView.findViewById(R.id.iv_spread);
            holder.line = convertView.findViewById(R.id.line);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        RepaymentPlan data = mData.get(position);
        holder.tv_date.setText(data.shouldRepayDate);
        holder.tv_money.setText(data.totalAmount+"元");
        // Maps server status codes to labels; status must be non-null, and a code outside these
        // five keeps whatever label the recycled view last showed.
        if(data.status.equals("Plan")){
            holder.tv_state.setText("未还");
        }else if (data.status.equals("Success")){
            holder.tv_state.setText("已还");
        }else if(data.status.equals("Paying")){
            holder.tv_state.setText("处理中");
        }else if (data.status.equals("Failed")){
            holder.tv_state.setText("还款失败");
        }else if (data.status.equals("Overdue")){
            holder.tv_state.setText("逾期");
        }
        //当前期 且 状态 不是 Success ==》 例如 第三期 状态是 Plan/
        if (position == current && current != -1 && !data.status.equals("Success")){
            holder.tv_state.setText("未还");
        }
        /*
            添加内容
         */
        holder.ll_fee_detail.removeAllViews();
        LayoutInflater localLayoutInflater = (LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view_apply_for_plan_amount = localLayoutInflater.inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label_amount = (TextView)view_apply_for_plan_amount.findViewById(R.id.tv_label);
        TextView tv_amount_amount = (TextView)view_apply_for_plan_amount.findViewById(R.id.tv_amount);
        tv_label_amount.setText("本金");
        tv_amount_amount.setText(data.amount+"元");
        // Padding values are raw pixels, unlike the dp-converted margins in showButton.
        view_apply_for_plan_amount.setPadding(50,32,50,32);
        holder.ll_fee_detail.addView(view_apply_for_plan_amount);

        View view_apply_for_plan_interest = localLayoutInflater.inflate(R.layout.view_repayment_plan, null, false);
        TextView tv_label_interest = (TextView)view_apply_for_plan_interest.findViewById(R.id.tv_label);
        TextView tv_amount_interest = (TextView)view_apply_for_plan_interest.findViewById(R.id.tv_amount);
        tv_label_interest.setText("利息");
        tv_amount_interest.setText(data.interest+"元");
        view_apply_for_plan_interest.setPadding(50,32,50,32);
        holder.ll_fee_detail.addView(view_apply_for_plan_interest);
        // Full width and 10 px tall; used by the separator after the paid row and passed to
        // showButton for its own separator.
        final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
        // Everything after principal and interest, including the expand/collapse listener and the
        // button, is added only when feeDetail holds text.
        if (!TextUtils.isEmpty(data.feeDetail)){
            Gson gson = new Gson();//数据解析
            // feeDetail is read as a JSON array of FeeDetail; malformed JSON makes fromJson throw
            // JsonSyntaxException.
            List<FeeDetail> baseDto = gson.fromJson(data.feeDetail, new TypeToken<List<FeeDetail>>() {}.getType());
            if (baseDto.size() > 0){
                for (int i = 0 ; i < baseDto.size() ; i ++){
                    View view_apply_for_plan = localLayoutInflater.inflate(R.layout.view_repayment_plan, null, false);
                    TextView tv_label = (TextView)view_apply_for_plan.findViewById(R.id.tv_label);
                    TextView tv_amount = (TextView)view_apply_for_plan.findViewById(R.id.tv_amount);
                    // Each fee row shows feeName and feeDesc with the currency suffix, e.g.
                    // feeDesc "12.50" shows "12.50元".
                    tv_label.setText(baseDto.get(i).feeName);
                    tv_amount.setText(baseDto.get(i).feeDesc+"元");
                    view_apply_for_plan.setPadding(50,32,50,32);
                    holder.ll_fee_detail.addView(view_apply_for_plan);
                }
            }
            View view_apply_for_plan_haspay = localLayoutInflater.inflate(R.layout.view_repayment_plan, null, false);
            TextView tv_label_haspay = (TextView)view_apply_for_plan_haspay.findViewById(R.id.tv_label);
            TextView tv_amount_haspay = (TextView)view_apply_for_plan_haspay.findViewById(R.id.tv_amount);
            if(type.equals("b")){
                tv_label_haspay.setText("已还金额");
            }else {
                tv_label_haspay.setText("已付金额");
            }
            tv_amount_haspay.setText(data.actualRepayAmount+"元");
            view_apply_for_plan_haspay.setPadding(50,32,50,32);
            holder.ll_fee_detail.addView(view_apply_for_plan_haspay);
            //添加虚线
            HDashLine dashLine1 = new HDashLine(mContext);
            dashLine1.setLayoutParams(params1);
            holder.ll_fee_detail.addView(dashLine1);
            /**
             * 显示按钮
             */
            if (position == current && current != -1){
                showButton(params1,holder.ll_fee_detail,position);
            }
            // The anonymous listener needs an effectively final reference to this bind's holder.
            final ViewHolder holder1 = holder;
            // Tapping the header toggles the detail block and swaps the arrow icon; the listener
            // is set again on each bind, so it acts on the holder of the view being bound.
            holder.ll_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder1.ll_fee_detail.getVisibility() == View.VISIBLE){
                        holder1.ll_fee_detail.setVisibility(View.GONE);
                        holder1.iv_spread.setImageResource(R.drawable.arr2);
                    }else{
                        holder1.ll_fee_detail.setVisibility(View.VISIBLE);
                        holder1.iv_spread.setImageResource(R.drawable.icon_arrow_up);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * 显示标示 或 立即支付 按钮
     */
    private void showButton(LinearLayout.LayoutParams params1, LinearLayout ll_fee_detail, final int position) {
        // Adds a payment button and its dashed line below the detail rows; a fresh Button is built
        // on each call and kept in the button field, and nothing happens when borrowDto is null.
        if (XCApplication.borrowDto != null){
            button = new Button(mContext);
            button.setTextColor(mContext.getResources().getColor(R.color.white));
            // Right-aligned, with 16 dp top, bottom and right margins converted to pixels by
            // Utils.dip2px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            params.topMargin = Utils.dip2px(mContext,16);
            params.bottomMargin = Utils.dip2px(mContext,16);
            params.rightMargin = Utils.dip2px(mContext,16);
            button.setLayoutParams(params);
            HDashLine dashLine1 = new HDashLine(mContext);
            dashLine1.setLayoutParams(params1);
            // Plan adds the button unless borrowState is ExtendLimitAuditing or
            // ExtendLimitNeedSupplying; Paying adds a disabled "处理中" button; Failed always adds
            // it; Overdue and PartPay add it unless ExtendLimitAuditing. Success or any other
            // status adds nothing, and a button that is set up but not added never appears.
            if (mData.get(position).status.equals("Plan")){
                if (!XCApplication.borrowDto.borrowState.equals("ExtendLimitAuditing") && !XCApplication.borrowDto.borrowState.equals("ExtendLimitNeedSupplying")){
                    ll_fee_detail.addView(button);
                    ll_fee_detail.addView(dashLine1);
                }
                button.setBackgroundResource(R.drawable.shape_btn_loan_repayment);
                button.setClickable(true);
                button.setText("立即支付");
            }
            else if (!mData.get(position).status.equals("Success")){
                if (mData.get(position).status.equals("Paying")){
                    ll_fee_detail.addView(button);
                    ll_fee_detail.addView(dashLine1);
                    button.setBackgroundResource(R.drawable.shape_btn_loan_repayment);
                    button.setText("处理中");
                    // Disabled, so this "处理中" button delivers no taps to the listener.
                    button.setEnabled(false);
                }else if (mData.get(position).status.equals("Failed")){
                    ll_fee_detail.addView(button);
                    ll_fee_detail.addView(dashLine1);
                    button.setBackgroundResource(R.drawable.shape_btn_loan_repayment);
                    button.setClickable(true);
                    button.setText("立即支付");
                }else if (mData.get(position).status.equals("Overdue")){
                    if (!XCApplication.borrowDto.borrowState.equals("ExtendLimitAuditing")){
                        ll_fee_detail.addView(button);
                        ll_fee_detail.addView(dashLine1);
                    }
                    button.setBackgroundResource(R.drawable.shape_btn_loan_repayment);
                    button.setClickable(true);
                    button.setText("立即支付");
                }else if (mData.get(position).status.equals("PartPay")){
                    if (!XCApplication.borrowDto.borrowState.equals("ExtendLimitAuditing")){
                        ll_fee_detail.addView(button);
                        ll_fee_detail.addView(dashLine1);
                    }
                    button.setBackgroundResource(R.drawable.shape_btn_loan_repayment);
                    button.setText("立即支付");
                    button.setClickable(true);
                }
            }
            // Attached whether or not the button was added; position is the row's index passed on
            // to onRepayment.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    repayment(position);
                }
            });
        }
    }

    /**
     * Forwards the tapped row's position to the listener, so setOnRepaymentClicker must have been
     * called first.
     */
    protected void repayment(int position) {
        oRepaymentClickListener.onRepayment(position);
    }

    /**
     * Child views of one plan row, stored in the row view's tag so a recycled row is rebound
     * without new lookups.
     */
    class ViewHolder {
        public TextView tv_date;
        public TextView tv_money;
        public TextView tv_state;
        public View ll_apply;
        public LinearLayout rootLayout;
        public View line;
        public LinearLayout ll_fee_detail;
        public ImageView iv_spread;
    }
}
