/*
 * Lists the instalments of one repayment plan, each row showing due date, amount, a status icon
 * and a collapsible breakdown of charges. getView reuses recycled rows through a ViewHolder tag,
 * then rebuilds the breakdown from scratch. The breakdown is a principal row, an interest row and
 * one row per FeeDetail parsed with Gson from the plan's feeDetail JSON. Tapping ll_apply toggles
 * the breakdown's visibility and swaps the arrow icon.
 */
package xin.vico.car.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import xin.vico.car.dto.FeeDetail;
import xin.vico.car.dto.RepaymentPlan;
import xin.vico.car.ui.PersonalApplyForPlanActivity;

public class PersonalApplyForPlanAdapter extends BaseAdapter {
	/**
	 * Typed as the activity itself; it serves as the Context for inflation and for
	 * getSystemService.
	 */
	private PersonalApplyForPlanActivity mContext;
	private List<RepaymentPlan> mData;
	private LayoutInflater mInflater;

	public PersonalApplyForPlanAdapter(PersonalApplyForPlanActivity context, List<RepaymentPlan> data) {
		mContext = context;
		mData = data;
		mInflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mData == null || mData.get(position) == null)
			return convertView;
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_repayment_plan, null);
			holder = new ViewHolder();
			holder.ll_fee_detail = (LinearLayout) convertView.findViewById(R.id.ll_fee_detail);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.ll_apply = convertView.findViewById(R.id.ll_apply);
			holder.iv_spread = (ImageView) convertView.findViewById(R.id.iv_spread);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final RepaymentPlan data = mData.get(position);
		holder.tv_date.setText(data.shouldRepayDate);
		holder.tv_money.setText(data.amount +"元");

		// status must be non-null; a value outside these five leaves the icon from the row's
		// previous binding. Plan and Paying share one icon, and Failed and Overdue share another.
		if (data.status.equals("Plan")) {
			holder.iv_icon.setImageResource(R.drawable.icon_apply_plan);
		} else if (data.status.equals("Success")) {
			holder.iv_icon.setImageResource(R.drawable.icon_settle_up);
		} else if (data.status.equals("Paying")) {
			holder.iv_icon.setImageResource(R.drawable.icon_apply_plan);
		} else if (data.status.equals("Failed")) {
			holder.iv_icon.setImageResource(R.drawable.icon_exceed_time_limit);
		}else if (data.status.equals("Overdue")) {
			holder.iv_icon.setImageResource(R.drawable.icon_exceed_time_limit);
		}


		// Recycled rows still hold the previous instalment's breakdown, so clearing first keeps
		// the count right. For example, a row that showed principal, interest and two fees (4
		// children), rebound to a plan with one fee, ends with 3 children instead of 7.
		holder.ll_fee_detail.removeAllViews();
		LayoutInflater localLayoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

		View view_apply_for_plan_amount = localLayoutInflater.inflate(R.layout.view_repayment_plan, null, false);
		TextView tv_label_amount = (TextView) view_apply_for_plan_amount.findViewById(R.id.tv_label);
		TextView tv_amount_amount = (TextView) view_apply_for_plan_amount.findViewById(R.id.tv_amount);
		tv_label_amount.setText("本金");
		tv_amount_amount.setText(data.amount +"元");
		holder.ll_fee_detail.addView(view_apply_for_plan_amount);

		View view_apply_for_plan_interest = localLayoutInflater.inflate(R.layout.view_repayment_plan, null, false);
		TextView tv_label_interest = (TextView) view_apply_for_plan_interest.findViewById(R.id.tv_label);
		TextView tv_amount_interest = (TextView) view_apply_for_plan_interest.findViewById(R.id.tv_amount);
		tv_label_interest.setText("利息");
		tv_amount_interest.setText(data.interest +"元");
		holder.ll_fee_detail.addView(view_apply_for_plan_interest);

		// An empty or null feeDetail string means only principal and interest are listed.
		if (!TextUtils.isEmpty(data.feeDetail)){
			Gson gson = new Gson();
			// The TypeToken supplies the generic List<FeeDetail> type to Gson; malformed JSON
			// makes fromJson throw a JsonSyntaxException.
			List<FeeDetail> baseDto = gson.fromJson(data.feeDetail, new TypeToken<List<FeeDetail>>() {}.getType());

			for (int i=0;i<baseDto.size(); i++){
				View view_apply_for_plan = localLayoutInflater.inflate(R.layout.view_repayment_plan, null, false);
				TextView tv_label = (TextView) view_apply_for_plan.findViewById(R.id.tv_label);
				TextView tv_amount = (TextView) view_apply_for_plan.findViewById(R.id.tv_amount);
				tv_label.setText(baseDto.get(i).feeName);
				// feeDesc gets the yuan sign appended, the same way as amount and interest.
				tv_amount.setText(baseDto.get(i).feeDesc + "元");
				holder.ll_fee_detail.addView(view_apply_for_plan);
			}
		}
		
		// Final copy so the anonymous listener can capture this row's holder.
		final ViewHolder holder1 = holder;
		holder.ll_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The expanded or collapsed state lives on the view itself and is not reset when
				// the row is rebound, so a recycled row keeps the previous item's state.
				if (holder1.ll_fee_detail.getVisibility() == View.VISIBLE){
					holder1.ll_fee_detail.setVisibility(View.GONE);
					holder1.iv_spread.setImageResource(R.drawable.icon_arrow_down);
				}else {
					holder1.ll_fee_detail.setVisibility(View.VISIBLE);
					holder1.iv_spread.setImageResource(R.drawable.icon_arrow_up);
				}
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		public ImageView iv_spread;
		public LinearLayout ll_fee_detail;
		public TextView tv_date, tv_state;
		public TextView tv_money;
		public TextView tv_base_amount, tv_service_amount, tv_lixi;
		public ImageView iv_icon;
		public View ll_apply;
	}
}
