/*
 * Renders trip records as list rows, one FlowRecordBean per row. The date drops its first
 * dash-separated part, and mileage plus peak and average speed are formatted to two decimals.
 * ContentUtil.formatLongToTime formats the duration. All values arrive as strings and are parsed
 * on every bind, so each bean must hold well-formed values; setDataChange replaces the list and
 * redraws.
 */
package com.evdeno.tyhj.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.tyhj.Bean.FlowRecordBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FlowRecordAdapter extends BaseAdapter{
    /**
     * Shared by the three decimal fields. "#0.00" keeps at least one integer digit and exactly two
     * decimals, so 0.5 becomes "0.50" and 3.456 becomes "3.46".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    private LayoutInflater inflater;//xml填充器
    private ArrayList<FlowRecordBean> list;//数据
    private Context context;
    /**
     * 构造方法中初始化
     * @param context 上下文
     * @param list 数据
     */
    public FlowRecordAdapter(Context context, ArrayList<FlowRecordBean> list){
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
            view = inflater.inflate(R.layout.flow_record_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        //日期
        String[] timeStr = list.get(position).getNowTime().split("-");
        // getNowTime must contain at least two dashes; for a value a-b-c only b-c is shown, and
        // fewer parts throw ArrayIndexOutOfBoundsException.
        vh.dateText.setText(timeStr[1]+"-"+timeStr[2]);//日期去掉年份

        //里程
        String mil = list.get(position).getMileage();
        // Mileage and both speeds are decimal number strings, such as "12.5", and are
        // shown with two decimals.
        String mile = df.format(Double.parseDouble(mil));
        vh.liText.setText(mile);//已用里程

        //时间
        String time = list.get(position).getTime();
        // The time must be a whole-number string for Long.parseLong; a decimal, empty or null
        // value throws.
        String tim = ContentUtil.formatLongToTime(Long.parseLong(time));
        vh.timeText.setText(tim);

        //峰值
        String most = list.get(position).getSpeedMax();
        String mst = df.format(Double.parseDouble(most));
        vh.mostText.setText(mst);//速度峰值

        //均值
        String aver = list.get(position).getSpeedAvg();
        String avr = df.format(Double.parseDouble(aver));
        vh.averText.setText(avr);//速度均值
        return view;
    }
    /**
     * Only the five views looked up in the constructor are bound; they are found once per inflated
     * row.
     */
    class ViewHolder {
        private TextView recordText;
        private TextView dateText;
        private TextView liText;
        private TextView timeText;
        private TextView mostText;
        private TextView averText;
        public ViewHolder(View view) {
            dateText = (TextView) view.findViewById(R.id.frag_item_text_date);
            liText = (TextView) view.findViewById(R.id.frag_item_text_li);
            timeText = (TextView) view.findViewById(R.id.frag_item_text_time);
            mostText = (TextView) view.findViewById(R.id.frag_item_text_most);
            averText = (TextView) view.findViewById(R.id.frag_item_text_aver);
        }
    }
    /**
     * 数据改变时调用此方法，刷新适配器
     * @param list
     */
    public void setDataChange(ArrayList list ){
        // Null is ignored; otherwise the list is replaced by reference and notifyDataSetChanged
        // rebinds the visible rows.
        if(list != null){
            this.list = list;
            this.notifyDataSetChanged();
        }
    }
}
