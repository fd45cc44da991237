package xin.vico.car.view.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.List;

import xin.vico.car.dto.CarModelDto;

/**
 * Series list of one brand. The list arrives group after group, so a row shows its
 * seriesGroupName as a header only when it differs from the row above.
 */
public class ModelAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CarModelDto> list;

    public ModelAdapter(Context context, List<CarModelDto> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_model_adapter, parent, false);
            holder = new ViewHolder();
            holder.group = (TextView) convertView.findViewById(R.id.tv_model_group);
            holder.name = (TextView) convertView.findViewById(R.id.tv_model_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarModelDto model = list.get(position);
        String group = model.seriesGroupName;
        String previous = position > 0 ? list.get(position - 1).seriesGroupName : null;
        if (group != null && !group.equals(previous)) {
            holder.group.setVisibility(View.VISIBLE);
            holder.group.setText(group);
        } else {
            holder.group.setVisibility(View.GONE);
        }
        holder.name.setText(model.name);
        return convertView;
    }

    private class ViewHolder {
        TextView group;// 分组
        TextView name;// 车系
    }
}
