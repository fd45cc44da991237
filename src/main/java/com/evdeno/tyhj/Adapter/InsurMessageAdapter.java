package com.evdeno.tyhj.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.Bean.MessageBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;

import java.util.ArrayList;

/**
 * List adapter for insurance quote messages: title, content, time and a mark while unread.
 */
public class InsurMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;//xml填充器
    private ArrayList<MessageBean> list;//数据
    private Context context;

    /**
     * 构造方法中初始化
     * @param context 上下文
     * @param list 数据
     */
    public InsurMessageAdapter(Context context, ArrayList<MessageBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder vh;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_insur_message_adapter, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        MessageBean bean = list.get(position);
        vh.titleText.setText(bean.getTitle());
        vh.contentText.setText(bean.getContent());
        // time is a millisecond string; anything else leaves the time empty.
        String time = bean.getTime();
        try {
            vh.timeText.setText(ContentUtil.getFormatedDateTimeTw(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            vh.timeText.setText("");
        }
        // "WDQ" is unread: the mark shows until OfferMessageActivity marks the message read.
        vh.redImage.setVisibility("WDQ".equals(bean.getIsread()) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    class ViewHolder {
        private TextView titleText;
        private TextView contentText;
        private TextView timeText;
        private ImageView redImage;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.insur_message_item_title);
            contentText = (TextView) view.findViewById(R.id.insur_message_item_content);
            timeText = (TextView) view.findViewById(R.id.insur_message_item_time);
            redImage = (ImageView) view.findViewById(R.id.insur_message_item_red);
        }
    }

    /**
     * 数据改变时调用此方法，刷新适配器
     * @param list
     */
    public void setDataChange(ArrayList<MessageBean> list) {
        if (list != null) {
            this.list = list;
            this.notifyDataSetChanged();
        }
    }
}
