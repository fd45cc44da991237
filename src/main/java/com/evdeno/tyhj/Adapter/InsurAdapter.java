/*
 * Binds InsurOrderBean insurance orders to list rows showing order time, coverage start and end,
 * insurer, amount paid and a status label. A detail button opens InsurDetailActivity for the
 * tapped order. The three times share one check and ContentUtil.getFormatedDateTimeFo formatting,
 * and every text field is cleared when null, empty or the literal "null". Status codes map to
 * labels and colors as in the other order lists. Rows are recycled through a ViewHolder kept in
 * the view tag, and setDataChange swaps the list.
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

import com.evdeno.tyhj.Activity.Modify.InsurDetailActivity;
import com.evdeno.tyhj.Bean.InsurOrderBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.LogUtils;

import java.util.ArrayList;

public class InsurAdapter extends BaseAdapter{
    private LayoutInflater inflater;//xml填充器
    private ArrayList<InsurOrderBean> list;//数据
    private Context context;
    /**
     * 构造方法中初始化
     * @param context 上下文
     * @param list 数据
     */
    public InsurAdapter(Context context, ArrayList list){
        // The constructor takes a raw ArrayList, so element types are not checked here; each
        // element is cast to InsurOrderBean only when getView or the detail click reads it.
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
        // A row is inflated only when no recycled view is offered; otherwise its ViewHolder comes
        // back from the tag, so lookups run once per inflated row.
        if (convertView == null) {
            view = inflater.inflate(R.layout.insur_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }

        String timeStr = list.get(position).getTime();//订单时间
        // Each timestamp must be a whole-number string for Long.valueOf; a missing one clears the
        // field, and a non-numeric one throws NumberFormatException.
        if(timeStr != null && !timeStr.equals("") && !timeStr.equals("null")){
            long time = Long.valueOf(timeStr);
            String sTime = ContentUtil.getFormatedDateTimeFo(time);
            vh.timeText.setText(sTime);
        }else{
            vh.timeText.setText("");
        }

        // Start and end go through the same getFormatedDateTimeFo format as the order time, so all
        // three read alike.
        String startTime = list.get(position).getStartTime();//保险生效时间
        if(startTime != null && !startTime.equals("") && !startTime.equals("null")){
            long time = Long.valueOf(startTime);
            String sTime = ContentUtil.getFormatedDateTimeFo(time);
            vh.startText.setText(sTime);
        }else{
            vh.startText.setText("");
        }

        String endTime = list.get(position).getEndTime();//保险失效时间
        if(endTime != null && !endTime.equals("") && !endTime.equals("null")){
            long time = Long.valueOf(endTime);
            String sTime = ContentUtil.getFormatedDateTimeFo(time);
            vh.endText.setText(sTime);
        }else{
            vh.endText.setText("");
        }


        String name = list.get(position).getCompanyName();//保险公司
        // A missing insurer name or amount clears the text, so a recycled row shows none of another
        // order's.
        if(name != null && !name.equals("") && !name.equals("null")){
            vh.nameText.setText(name);
        }else{
            vh.nameText.setText("");
        }

        String money = list.get(position).getPremium();//支付的金额
        if(money != null && !money.equals("") && !money.equals("null")){
            // The amount is shown as given: premium "88" gives "支付金额  ￥88".
            vh.moneyText.setText("支付金额  ￥"+money);
        }else{
            vh.moneyText.setText("");
        }

        String state = list.get(position).getStatus();
        // A missing or unrecognised status sets neither label nor color. FQ and DZF are red, YZF
        // uses welcome_app_text and DCD blur_safe_color, and the remaining six codes use
        // home_color.
        if(state != null && !state.equals("") && !state.equals("null")){
            if (state.equals("FQ")) {
                vh.stateText.setText("已失效");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.red_help_color));
            } else if (state.equals("YZF")) {
                vh.stateText.setText("待发货");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.welcome_app_text));
            } else if (state.equals("DZF")) {
                vh.stateText.setText("待支付");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.red_help_color));
            } else if (state.equals("DCD")) {
                vh.stateText.setText("已发货");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.blur_safe_color));
            } else if (state.equals("WBJ")) {
                vh.stateText.setText("未报价");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            } else if (state.equals("DBJ")) {
                vh.stateText.setText("待报价");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            } else if (state.equals("YQR")) {
                vh.stateText.setText("已确认");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }else if (state.equals("YWC")) {
                vh.stateText.setText("已完成");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }else if (state.equals("JCZ")) {
                vh.stateText.setText("进行中");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }else if (state.equals("YTK")) {
                vh.stateText.setText("已退款");
                vh.stateText.setTextColor(context.getResources().getColor(R.color.home_color));
            }
        }
        // Set on every bind so the captured position follows the row now shown after recycling.
        vh.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error("-------InsurAdapter--------详情--------------");
                //跳转到保险详情页面
                Intent intent = new Intent(context,InsurDetailActivity.class);
                InsurOrderBean insurBean = list.get(position);
                // InsurOrderBean must implement Parcelable for this cast; the order travels under
                // the key "InsurOrderBean".
                intent.putExtra("InsurOrderBean",(Parcelable) insurBean);//传参到保险详情页面
                context.startActivity(intent);
            }
        });
        return view;
    }
    /**
     * Holds the seven views found once per inflated row, including the coverage start and end
     * fields.
     */
    class ViewHolder {
        private TextView timeText;//订单时间
        private TextView stateText;//订单状态
        private TextView nameText;//保险公司
        private TextView detailText;//详情
        private TextView moneyText;//花费金额
        private TextView startText;//生效时间
        private TextView endText;//到期时间
        public ViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.insur_item_time);
            stateText = (TextView) view.findViewById(R.id.insur_item_state);
            nameText = (TextView) view.findViewById(R.id.insur_item_name);
            detailText = (TextView) view.findViewById(R.id.insur_item_detail);
            moneyText = (TextView) view.findViewById(R.id.insur_item_money);
            startText = (TextView) view.findViewById(R.id.insur_item_start);
            endText = (TextView) view.findViewById(R.id.insur_item_end);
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
