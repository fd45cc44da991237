/*
 * Shows data top-up orders as list rows: each FlowOrderBean supplies a number, the amount paid,
 * the data amount, the order time and a status code, which getView turns into text and a status
 * color. Rows are recycled through a ViewHolder stored in the view tag, and setDataChange replaces
 * the list and redraws.
 */
package com.evdeno.tyhj.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.tyhj.Bean.FlowOrderBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;

import java.util.ArrayList;

public class FlowAdapter extends BaseAdapter{
    private LayoutInflater inflater;//xml填充器
    private ArrayList<FlowOrderBean> list;//数据
    private Context context;
    /**
     * 构造方法中初始化
     * @param context 上下文
     * @param list 数据
     */
    public FlowAdapter(Context context, ArrayList<FlowOrderBean> list){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if(list != null){
            this.list = list;
        }else{
            this.list = new ArrayList<>();
        }
    }
    @Override
    public int getCount() {
        return list.size();//元素的个数
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);//指定索引对象
    }
    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change when setDataChange swaps the list.
        return position;//指定索引
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder vh;//为每个item中的控件创建一个ViewHolder对象
        // A row is inflated only when no recycled view is offered; otherwise its ViewHolder is
        // read back from the tag.
        if (convertView == null) {
            //布局为null才需要对ViewHolder赋值
            view = inflater.inflate(R.layout.flow_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        vh.numberText.setText("号码："+list.get(position).getSimNo());//号码
        vh.moneyText.setText("支付金额  ￥"+list.get(position).getPremium());//支付金额
        // The data amount gets an "M" suffix: simData "500" is shown as "充值说明  500M全国流量充值".
        vh.explainText.setText("充值说明  "+list.get(position).getSimData()+"M全国流量充值");
        //充值时间
        String strTime = list.get(position).getTime();
        // The time must be a whole-number string for Long.valueOf, which throws
        // NumberFormatException otherwise. ContentUtil.getFormatedDateTimeTw formats it, and a
        // null or empty time skips this step.
        if(strTime != null && !strTime.equals("")){
            long time = Long.valueOf(strTime);
            String mytime = ContentUtil.getFormatedDateTimeTw(time);
            vh.timeText.setText(mytime);
        }
        // Status must be non-null. Note that YZF is shown as 待发货 (awaiting shipment), and each
        // known code sets both the label and its color.
        String state = list.get(position).getStatus();
        //state = FQ：已失效    YZF：已支付   DZF：待支付   DCD：已发货
        if(state.equals("FQ")){
            vh.stateText.setText("已失效");
            vh.stateText.setTextColor(context.getResources().getColor(R.color.red_help_color));
        }else if(state.equals("YZF")){
            vh.stateText.setText("待发货");
            vh.stateText.setTextColor(context.getResources().getColor(R.color.welcome_app_text));
        }else if(state.equals("DZF")){
            vh.stateText.setText("待支付");
            vh.stateText.setTextColor(context.getResources().getColor(R.color.red_help_color));
        }else if(state.equals("DCD")){
            vh.stateText.setText("已发货");
            vh.stateText.setTextColor(context.getResources().getColor(R.color.blur_safe_color));
        }
        return view;
    }
    /**
     * Holds the five text views found once per inflated row, so rebinding a recycled row does no
     * lookups.
     */
    class ViewHolder {
        private TextView timeText;
        private TextView stateText;
        private TextView numberText;
        private TextView moneyText;
        private TextView explainText;
        public ViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.flow_item_time);
            stateText = (TextView) view.findViewById(R.id.flow_item_state);
            numberText = (TextView) view.findViewById(R.id.flow_item_number);
            moneyText = (TextView) view.findViewById(R.id.flow_item_money);
            explainText = (TextView) view.findViewById(R.id.flow_item_explain);
        }
    }
    /**
     * 数据改变时调用此方法，刷新适配器
     * @param list
     */
    public void setDataChange(ArrayList list ){
        // Null is ignored; otherwise the list is replaced by reference and notifyDataSetChanged
        // makes the list rebind its visible rows.
        if(list != null){
            this.list = list;
            this.notifyDataSetChanged();
        }
    }
}
