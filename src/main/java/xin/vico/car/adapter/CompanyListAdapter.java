package xin.vico.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.List;

import xin.vico.car.dto.CompanyDto;

/**
 * Company search results with name and address. The caller's list is kept, not copied, so the
 * caller refills it and calls notifyDataSetChanged.
 */
public class CompanyListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CompanyDto> mData;

    public CompanyListAdapter(Context context, List<CompanyDto> mData) {
        mContext = context;
        this.mData = mData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_company_list_adapter, parent, false);
            holder = new ViewHolder();
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tv_company_address = (TextView) convertView.findViewById(R.id.tv_company_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyDto company = mData.get(position);
        holder.tv_company_name.setText(company.name);
        // An empty address hides its line, so the row shows the name alone.
        if (company.address == null || company.address.length() == 0) {
            holder.tv_company_address.setVisibility(View.GONE);
        } else {
            holder.tv_company_address.setVisibility(View.VISIBLE);
            holder.tv_company_address.setText(company.address);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_company_name;
        public TextView tv_company_address;
    }
}
