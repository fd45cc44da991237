package xin.vico.car.view.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.List;

import xin.vico.car.dto.CarModelDetailDto;

/**
 * Model variants of one series. The list arrives year after year, so a row shows its styleYear as
 * a header only when it differs from the row above. The caller filters the same list in place and
 * calls notifyDataSetChanged.
 */
public class ModelDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CarModelDetailDto> list;

    public ModelDetailAdapter(Context context, List<CarModelDetailDto> list) {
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
            convertView = inflater.inflate(R.layout.item_model_detail_adapter, parent, false);
            holder = new ViewHolder();
            holder.year = (TextView) convertView.findViewById(R.id.tv_model_detail_year);
            holder.name = (TextView) convertView.findViewById(R.id.tv_model_detail_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarModelDetailDto detail = list.get(position);
        String year = detail.styleYear;
        String previous = position > 0 ? list.get(position - 1).styleYear : null;
        if (year != null && !year.equals(previous)) {
            holder.year.setVisibility(View.VISIBLE);
            holder.year.setText(year);
        } else {
            holder.year.setVisibility(View.GONE);
        }
        holder.name.setText(detail.name);
        return convertView;
    }

    private class ViewHolder {
        TextView year;// 年款
        TextView name;// 车款
    }
}
