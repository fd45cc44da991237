/*
 * Supplies a list of RepaymentPlan entries to an AdapterView, inflating item_loan_plan rows and
 * keeping their child views in a ViewHolder stored as the row tag. The constructor reads the
 * current term from the application-wide XCApplication.borrowDto, so that object and its
 * repaymentInfo must be set before the adapter is built. A screen registers an
 * onRepaymentClickListener through setOnRepaymentClicker, and repayment passes a row position on
 * to it.
 */
package xin.vico.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import java.util.List;

import xin.vico.car.dto.RepaymentPlan;

public class LoanRepayPlanAdapter extends BaseAdapter{
	private Button button;
	private Context context;
	private List<RepaymentPlan> datas;

	private LayoutInflater mInflater;
	private int current;


	private String type;
	public LoanRepayPlanAdapter(Context context, List<RepaymentPlan> datas){
		this.context = context;
		this.datas = datas;
		mInflater = LayoutInflater.from(context);
		// Read once here, so later changes to borrowDto do not reach this field.
		current = Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// With a null list or entry the incoming convertView is returned as is, which is null for
		// a row that has never been inflated.
		if (datas == null || datas.get(position) == null) return convertView;

		// Only a position with no recycled row inflates; the holder is stored as the tag so a
		// recycled row can reach its children without calling findViewById again.
		if (convertView == null) {
			// Passing null as the parent means the layout_ attributes on the XML root are not
			// applied.
			convertView = mInflater.inflate(R.layout.item_loan_plan, null);
			ViewHolder holder = new ViewHolder();
			holder.ll_fee_detail = (LinearLayout) convertView.findViewById(R.id.ll_fee_detail);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.ll_apply = convertView.findViewById(R.id.ll_apply);
			holder.line  = convertView.findViewById(R.id.line);
			holder.rootLayout =(LinearLayout)convertView.findViewById(R.id.root);
			convertView.setTag(holder);
		} else {
			ViewHolder tag =(ViewHolder) convertView.getTag();
		}

	return convertView;
	}


	class ViewHolder {

		public LinearLayout ll_fee_detail;
		public View ll_apply,line;
		public TextView  tv_money, tv_date;
		public LinearLayout rootLayout;

	}

	public interface onRepaymentClickListener{
  		public void onRepayment(int position);
	}

	private onRepaymentClickListener oRepaymentClickListener;

	/**
	 * setOnRepaymentClicker must be called first, because the listener field starts out null.
	 */
	protected void repayment(int position){
		oRepaymentClickListener.onRepayment(position);
	}

	public void setOnRepaymentClicker(onRepaymentClickListener oRepaymentClickListener){
		this.oRepaymentClickListener = oRepaymentClickListener;
	}
}
