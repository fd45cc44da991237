/*
 * Binds HardOrderBean orders to list rows showing product name, amount paid, creation time and a
 * status label, and opens HardDetailActivity for the tapped order. Name, amount and time are each
 * checked against null, empty and the literal "null", and are cleared when missing, so a recycled
 * row does not keep another order's text. The status code is mapped to a Chinese label and a color
 * from ten known codes. setDataChange swaps the list and redraws.
 */
package com.evdeno.tyhj.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Modify.HardDetailActivity;
import com.evdeno.tyhj.Bean.HardOrderBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.LogUtils;

import java.util.ArrayList;

public class HardAdapter extends BaseAdapter{
    private LayoutInflater inflater;//xml填充器
    private ArrayList<HardOrderBean> list;//数据
    /**
     * Used both for color lookups and to start HardDetailActivity from the detail button.
     */
    private Context context;
    /**
     * 构造方法中初始化
     * @param context 上下文
     * @param list 数据
     */
    public HardAdapter(Context context, ArrayList<HardOrderBean> list){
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
            view = inflater.inflate(R.layout.hard_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        String name = list.get(position).getProductName();//产品名称
        // A field counts as missing when it is null, empty or the literal text "null". A missing
        // name or amount clears the text.
        if(name != null && !name.equals("") && !name.equals("null")){
            vh.nameText.setText(name);
        }else{
            vh.nameText.setText("");
        }

        String money = list.get(position).getPremium();//支付的金额
        if(money != null && !money.equals("") && !money.equals("null")){//是否为空处理
            // The amount is shown as given, with no number formatting: premium "199" gives "支付金额
            // ￥199".
            vh.moneyText.setText("支付金额  ￥"+money);
        }else{
            vh.moneyText.setText("");
        }

        String strTime = list.get(position).getCreateTime();//订单的创建时间
        // Like name and amount, a missing time clears the text. A non-numeric time makes
        // Long.valueOf throw NumberFormatException.
        if(strTime != null && !"".equals(strTime) && !strTime.equals("null")){
            long time = Long.valueOf(strTime);
            String sTime = ContentUtil.getFormatedDateTimeTw(time);
            vh.timeText.setText(sTime);//创建时间
        }else{
            vh.timeText.setText("");
        }

        //订单状态
        String state = list.get(position).getStatus();
        // A missing or unrecognised status sets neither label nor color. FQ and DZF are red, YZF
        // uses welcome_app_text and DCD uses blur_safe_color. The six quote, confirm, progress,
        // done and refund codes all use home_color.
        if(state != null && !state.equals("") && !state.equals("null")){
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
            }else if(state.equals("WBJ")){
                vh.stateText.setText("未报价");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }else if(state.equals("DBJ")){
                vh.stateText.setText("待报价");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }else if(state.equals("YQR")){
                vh.stateText.setText("已确认");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }else if(state.equals("YWC")){
                vh.stateText.setText("已完成");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }else if(state.equals("JCZ")){
                vh.stateText.setText("进行中");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }else if(state.equals("YTK")){
                vh.stateText.setText("已退款");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }
        }
        // Set on every bind so the captured position follows the row now shown after recycling.
        vh.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error("-------HardAdapter--------详情--------------");
               //跳转到订单详情页面
                Intent intent = new Intent(context,HardDetailActivity.class);
                HardOrderBean hardBean = list.get(position);
                // HardOrderBean must implement Parcelable for this cast; the order travels under
                // the key "HardOrderBean".
                intent.putExtra("HardOrderBean",(Parcelable) hardBean);//传参到详情页面
                context.startActivity(intent);
            }
        });
        return view;
    }
    /**
     * Holds the five views found once per inflated row, so rebinding a recycled row avoids
     * repeated lookups.
     */
    class ViewHolder {
        private TextView timeText;//订单时间
        private TextView stateText;//订单状态
        private TextView nameText;//产品名称
        private TextView detailText;//详情
        private TextView moneyText;//花费金额
        public ViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.hard_item_time);
            stateText = (TextView) view.findViewById(R.id.hard_item_state);
            nameText = (TextView) view.findViewById(R.id.hard_item_name);
            detailText = (TextView) view.findViewById(R.id.hard_item_detail);
            moneyText = (TextView) view.findViewById(R.id.hard_item_money);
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
