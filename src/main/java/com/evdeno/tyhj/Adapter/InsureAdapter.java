package com.evdeno.tyhj.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * List adapter for insured coverage types; each row is a map with the keys "name" and "price".
 */
public class InsureAdapter extends BaseAdapter {
    private LayoutInflater inflater;//xml填充器
    private List<Map<String, String>> list;//数据
    private Context context;

    public InsureAdapter(Context context, List<Map<String, String>> list) {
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
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder vh;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_insure_adapter, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        Map<String, String> map = list.get(position);
        vh.nameText.setText(map.get("name"));//险种
        vh.priceText.setText(map.get("price"));//保额
        return view;
    }

    class ViewHolder {
        private TextView nameText;
        private TextView priceText;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.insure_item_name);
            priceText = (TextView) view.findViewById(R.id.insure_item_price);
        }
    }
}
