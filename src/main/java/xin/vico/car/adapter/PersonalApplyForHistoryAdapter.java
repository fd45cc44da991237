/*
 * Shows a user's loan application records as list rows of date, amount and state, and routes taps
 * on a row according to that record's borrowState. getView either inflates item_apply_for_history
 * or reuses a recycled row through the ViewHolder in its tag. It then sets the state text, the
 * colour of all three text views and the icon, one branch per state. The type string given to the
 * constructor changes only the Repayment label and is passed on, with the record id and state,
 * when a tap opens PersonalApplyForPlanActivity. Other states answer a tap with a toast or a
 * CommonDialog.
 */
package xin.vico.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.List;

import xin.vico.car.dto.ApplyRecord;
import xin.vico.car.ui.PersonalApplyForPlanActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.CommonDialog;

public class PersonalApplyForHistoryAdapter extends BaseAdapter {
	private Context mContext;
	private List<ApplyRecord> mData;
	private LayoutInflater mInflater;
	/**
	 * Compared only against "b" for the Repayment label, and otherwise forwarded unchanged to
	 * PersonalApplyForPlanActivity.
	 */
	private String type;
	public PersonalApplyForHistoryAdapter(Context context, List<ApplyRecord> data,String type) {
		mContext = context;
		mData = data;
		this.type = type;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public ApplyRecord getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null list or entry returns convertView untouched, so a position with no recycled row
		// yields null.
		if (mData == null || mData.get(position) == null) return convertView;

		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, set when it was first inflated
		// just below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_apply_for_history, null);
			holder = new ViewHolder();
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener created below captures this exact record; the listener reads
		// borrowState again at tap time.
		final ApplyRecord data = mData.get(position);
		holder.tv_date.setText(data.applyDateTime);
		// Appends the yuan sign directly to amount's string form, so 5000 becomes "5000元".
		holder.tv_money.setText(data.amount +"元");
		// borrowState must be non-null, since equals is called on it. A state that matches none of
		// these branches leaves a recycled row with the text, colours and icon of the record it
		// last showed. Auditing, SignContract, VerifyContract, Loaning, NeedSupplying and the
		// ExtendLimit auditing and supplying states use num with ic_apply. AuditRejected,
		// ExtendLimitFailed and Canceled use robin_egg_red with ic_cancel.
		if (data.borrowState.equals("Auditing")){
			holder.tv_state.setText("正在审核");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.iv_icon.setImageResource(R.drawable.ic_apply);
		}else if (data.borrowState.equals("SignContract")){
			holder.tv_state.setText("签订合同");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.iv_icon.setImageResource(R.drawable.ic_apply);
		}else if (data.borrowState.equals("VerifyContract")){
			holder.tv_state.setText("核实合同");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.iv_icon.setImageResource(R.drawable.ic_apply);
		}else if (data.borrowState.equals("Loaning")){
			holder.tv_state.setText("放款中");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.iv_icon.setImageResource(R.drawable.ic_apply);
		}else if (data.borrowState.equals("Repayment")){
			// Any type other than "b", including null, takes the else label, because the literal
			// is the receiver of equals.
			if("b".equals(type)){
				holder.tv_state.setText("还款中");

			}else{
				holder.tv_state.setText("付租中");
			}
			// Repayment keeps the num colour but gets its own ic_repayment icon.
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.iv_icon.setImageResource(R.drawable.ic_repayment);
		}else if (data.borrowState.equals("Payoff")){
			// Payoff and LeaseDone share the robin_egg_blue colour and the ic_repayment_complete
			// icon, and differ only in label.
			holder.tv_state.setText("已还清");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.iv_icon.setImageResource(R.drawable.ic_repayment_complete);
		}else if (data.borrowState.equals("ExtendLimitAuditing")){
			holder.tv_state.setText("展期审核中");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.iv_icon.setImageResource(R.drawable.ic_apply);
		}else if (data.borrowState.equals("AuditRejected")){
			holder.tv_state.setText("审核未通过");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.iv_icon.setImageResource(R.drawable.ic_cancel);
		}else if (data.borrowState.equals("ExtendLimitFailed")){
			holder.tv_state.setText("展期审核未通过");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.iv_icon.setImageResource(R.drawable.ic_cancel);
		}else if (data.borrowState.equals("NeedSupplying")){
			holder.tv_state.setText("需补充资料");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.iv_icon.setImageResource(R.drawable.ic_apply);
		}else if (data.borrowState.equals("ExtendLimitNeedSupplying")){
			holder.tv_state.setText("展期需补充资料");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.num));
			holder.iv_icon.setImageResource(R.drawable.ic_apply);
		}else if (data.borrowState.equals("Canceled")){
			holder.tv_state.setText("已取消");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.robin_egg_red));
			holder.iv_icon.setImageResource(R.drawable.ic_cancel);
		}else if (data.borrowState.equals("LeaseDone")){
			holder.tv_state.setText("已付清");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.iv_icon.setImageResource(R.drawable.ic_repayment_complete);
		}else if (data.borrowState.equals("Overdue")){
    		// Overdue is drawn like the settled states, with robin_egg_blue and
    		// ic_repayment_complete.
    		holder.tv_state.setText("逾期");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.iv_icon.setImageResource(R.drawable.ic_repayment_complete);
    	}else if (data.borrowState.equals("WaitCustomerPayActivity")){
    		holder.tv_state.setText("需支付费用");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.iv_icon.setImageResource(R.drawable.ic_repayment_complete);
		}else if (data.borrowState.equals("CustomerHasPay")){
			// CustomerHasPay and WaitCustomerPayActivity also use the blue ic_repayment_complete
			// styling, each with its own label.
			holder.tv_state.setText("审核中");
			holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.robin_egg_blue));
			holder.iv_icon.setImageResource(R.drawable.ic_repayment_complete);
    	}

		// A new listener is set on every bind, replacing the one left by the row's previous
		// record, so a recycled row acts on the record it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every state drawn above has a branch here. Early stages and the payment-pending
				// states only show a toast. Repayment-phase and extension states open the plan
				// screen. Rejected, supplying and cancelled states show a dialog.
				if (data.borrowState.equals("Auditing")){
					MyToast.showToast(mContext,"正在审核中");
				}else if (data.borrowState.equals("SignContract")){
					MyToast.showToast(mContext,"请签订合同");
				}else if (data.borrowState.equals("VerifyContract")){
					MyToast.showToast(mContext,"核实合同中");
				}else if (data.borrowState.equals("Loaning")){
					MyToast.showToast(mContext,"放款中");
				}else if (data.borrowState.equals("CustomerHasPay")){
					MyToast.showToast(mContext,"审核中");
				} else if(data.borrowState.equals("WaitCustomerPayActivity")){
					MyToast.showToast(mContext,"审核中");
				} else if (data.borrowState.equals("Overdue")){
					// The state literal passed matches the branch taken, so the plan screen
					// receives the same borrowState the row shows, along with the record id and
					// the adapter's type.
					mContext.startActivity(PersonalApplyForPlanActivity.getIntent(mContext, data.id,"Overdue",type));
				}else if (data.borrowState.equals("Repayment")){
					mContext.startActivity(PersonalApplyForPlanActivity.getIntent(mContext, data.id,"Repayment",type));
				}else if (data.borrowState.equals("Payoff")){
					mContext.startActivity(PersonalApplyForPlanActivity.getIntent(mContext, data.id,"Payoff",type));
				}else if (data.borrowState.equals("ExtendLimitAuditing")){
					mContext.startActivity(PersonalApplyForPlanActivity.getIntent(mContext, data.id,"ExtendLimitAuditing",type));
				} else if (data.borrowState.equals("ExtendLimitNeedSupplying")){
					mContext.startActivity(PersonalApplyForPlanActivity.getIntent(mContext, data.id,"ExtendLimitNeedSupplying", type));
				}else if (data.borrowState.equals("ExtendLimitFailed")){
					mContext.startActivity(PersonalApplyForPlanActivity.getIntent(mContext, data.id,"ExtendLimitFailed", type));
				}else if (data.borrowState.equals("LeaseDone")){
					mContext.startActivity(PersonalApplyForPlanActivity.getIntent(mContext, data.id,"LeaseDone",type));
				}else if (data.borrowState.equals("AuditRejected")){
					// If Check.isEmpty reports auditMsg as empty, a tap on this state does
					// nothing; NeedSupplying below follows the same rule.
					if(!Check.isEmpty(data.auditMsg)){
						CommonDialog cd = new CommonDialog(mContext, R.style.commonDialog, null, data.auditMsg, "我知道了", null);
						cd.show();
					}
				}else if (data.borrowState.equals("NeedSupplying")){
					if(!Check.isEmpty(data.auditMsg)){
						CommonDialog cd = new CommonDialog(mContext, R.style.commonDialog, null, data.auditMsg, "我知道了", null);
						cd.show();
					}
				}else if (data.borrowState.equals("Canceled")){
					// Canceled always shows a dialog with fixed text, whatever auditMsg holds.
					CommonDialog cd = new CommonDialog(mContext, R.style.commonDialog, null, "已取消借款" , "我知道了", null);
					cd.show();
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the four child views found once per inflated row, so rebinding skips findViewById.
	 */
	class ViewHolder {
		public ImageView iv_icon;
		public TextView tv_date, tv_state;
		public TextView tv_money;
	}
}
