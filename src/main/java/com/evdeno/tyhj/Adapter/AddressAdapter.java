/*
 * Binds a list of MyAddressBean records to the rows of an address list owned by AddressActivity,
 * filling in name, phone, the joined address and a status icon for each row. Row taps leave the
 * adapter in two ways. Delete and set-default post a HandleAddressBean on the default EventBus
 * with the row position and address id. Edit opens AddInfoActivity with the bean as a Parcelable
 * extra. setAddressStr and the activity's requestCode and addressCho fields decide whether delete
 * is enabled and how the edit screen is started.
 */
package com.evdeno.tyhj.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Modify.AddInfoActivity;
import com.evdeno.tyhj.Activity.Modify.AddressActivity;
import com.evdeno.tyhj.Bean.HandleAddressBean;
import com.evdeno.tyhj.Bean.MyAddressBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddressAdapter extends BaseAdapter{
    private LayoutInflater inflater;//xml填充器
    private ArrayList<MyAddressBean> list;//数据
    /**
     * Typed as AddressActivity rather than Context because the edit handler reads its requestCode
     * and addressCho fields and calls its startActivityForResult.
     */
    private AddressActivity context;
    /**
     * Only the value "buyBox" changes anything: getView then greys out delete and makes it
     * unclickable. Any other value, including the initial empty string, keeps delete active.
     */
    private String Str = "";
    /**
     * 构造方法中初始化
     * @param context 上下文
     * @param list 数据
     */
    public AddressAdapter(AddressActivity context, ArrayList<MyAddressBean> list){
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
        // Ids are list positions, so they shift whenever setDataChange swaps in a different list.
        return position;//指定索引
    }
    /**
     * 传参数
     */
    public void setAddressStr(String s ){
        Str = s;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View view;
        ViewHolder vh;//为每个item中的控件创建一个ViewHolder对象
        // A row is inflated only when no recycled view is offered; otherwise its ViewHolder comes
        // back from the tag, so findViewById runs once per inflated row.
        if (convertView == null) {
            //布局为null才需要对ViewHolder赋值
            view = inflater.inflate(R.layout.address_item_z, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        vh.nameText.setText(list.get(position).getName());//后台返回姓名
        vh.numText.setText(list.get(position).getMobilephone());//后台返回电话
        // The four parts are joined with no separator, in province, city, county, detail order.
        String address = list.get(position).getProvinceName() + list.get(position).getCityName()
                + list.get(position).getCountyName() + list.get(position).getFull();
        vh.addressText.setText(address);//后台数据 完整地址
        String status = list.get(position).getStatus();
        // Status must be non-null; "0" shows the address_on_click icon and "1" the
        // address_no_click icon.
        if(status.equals("0")){
            vh.imageView.setImageResource(R.mipmap.address_on_click);
        }else if(status.equals("1")){
            vh.imageView.setImageResource(R.mipmap.address_no_click);
        }
        // Listeners are set again on every bind so that, on a recycled row, the captured position
        // is the row now shown rather than the one it showed before.
        vh.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error("---------------删除--------------");
                HandleAddressBean bean = new HandleAddressBean();
                bean.setState("delete");
                bean.setPosition(position);
                //得到地址id
                String id = list.get(position).getId();
                bean.setAddressId(id);
                // The list is not changed here; the row stays until setDataChange is called with
                // new data.
                EventBus.getDefault().post(bean);
            }
        });
        vh.alterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转页面
                Intent intent = new Intent(context, AddInfoActivity.class);
                intent.putExtra("Address","AddressAdapter");//状态
                // The cast needs MyAddressBean to implement Parcelable, otherwise the tap throws
                // ClassCastException.
                intent.putExtra("bean",(Parcelable) list.get(position));
                //在购买盒子页面 购买按钮进入此页面
                if(context.requestCode == 51 ||
                        (context.addressCho != null && context.addressCho.equals("buyBox"))){
                    // Either condition (requestCode 51, or addressCho equal to "buyBox") starts
                    // the edit screen for a result with request code 17 and passes requestCode 34
                    // in the extras. Otherwise it is started plainly and no result comes back to
                    // AddressActivity.
                    Bundle bundle=new Bundle();
                    bundle.putInt("requestCode",34);
                    intent.putExtras(bundle);
                    context.startActivityForResult(intent,17);
                    LogUtils.error("----------1111-----修改--------------");
                }else{
                    LogUtils.error("----------2222-----修改--------------");
                    context.startActivity(intent);
                }
            }
        });
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error("---------------默认--------------");
                HandleAddressBean bean = new HandleAddressBean();
                // The state string "fault" marks a set-default request, as against "delete" from
                // the delete button.
                bean.setState("fault");//默认地址
                bean.setPosition(position);
                String id = list.get(position).getId();
                bean.setAddressId(id);
                EventBus.getDefault().post(bean);
            }
        });
        // This block runs after setOnClickListener because that call makes the view clickable
        // again; setting clickable to false afterwards is what disables delete in the buyBox case.
        if(Str.equals("buyBox")){
            vh.clearText.setTextColor(context.getResources().getColor(R.color.gray_text_main));
            vh.clearText.setClickable(false);
        }else{//从其他页面进入
            vh.clearText.setTextColor(context.getResources().getColor(R.color.login_button_color));
            vh.clearText.setClickable(true);
        }
        return view;
    }
    class ViewHolder {
        private TextView nameText;
        private TextView numText;
        private TextView addressText;
        private TextView clearText;
        private TextView alterText;
        private LinearLayout layout;
        private ImageView imageView;
        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.address_item_name);
            numText = (TextView) view.findViewById(R.id.address_item_number);
            addressText = (TextView) view.findViewById(R.id.address_item_address);
            clearText = (TextView) view.findViewById(R.id.address_item_clear);
            alterText = (TextView) view.findViewById(R.id.address_item_alter);
            layout = (LinearLayout)view.findViewById(R.id.address_item_layout);
            imageView = (ImageView)view.findViewById(R.id.address_item_click);
        }
    }
    /**
     * 数据改变时调用此方法，刷新适配器
     * @param list
     */
    public void setDataChange(ArrayList list ){
        // A null list is ignored and the old data stays. A non-null list is kept by reference, and
        // its elements must be MyAddressBean or the casts in getView fail.
        if(list != null){
            this.list = list;
            this.notifyDataSetChanged();
        }
    }
}
