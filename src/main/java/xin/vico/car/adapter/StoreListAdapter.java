/*
 * Shows StoreDto entries as store rows with name, opening hours, fixed phone, address and a photo
 * loaded through the xUtils image loader. getView inflates item_store_list only for new views,
 * keeps the child views in a ViewHolder tag and rebinds all five fields on every call, so recycled
 * rows show no leftover data.
 */
package xin.vico.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.List;

import org.xutils.x;

import xin.vico.car.dto.request.StoreDto;

public class StoreListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<StoreDto> mData;

    /**
     * Keeps the caller's list itself, so changes to it show after notifyDataSetChanged; getCount
     * requires it to be non-null.
     */
    public StoreListAdapter(Context context, List<StoreDto> mData) {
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
        // A null list or entry returns the recycled view unchanged.
        if (mData == null || mData.get(position) == null)
            return convertView;
        ViewHolder holder = null;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_store_list,null);
            holder = new ViewHolder();
            holder.list_store_photo = (ImageView) convertView.findViewById(R.id.list_store_photo);
            holder.tv_plate_name = (TextView) convertView.findViewById(R.id.tv_plate_name);
            holder.tv_plate_time = (TextView) convertView.findViewById(R.id.tv_plate_time);
            holder.tv_plate_tel = (TextView) convertView.findViewById(R.id.tv_plate_tel);
            holder.tv_plate_address = (TextView) convertView.findViewById(R.id.tv_plate_address);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        StoreDto store = mData.get(position);
        holder.tv_plate_name.setText(store.name);
        // Hours are joined with a hyphen, e.g. openTime "09:00" and closeTime "18:00" show
        // "09:00-18:00".
        holder.tv_plate_time.setText(store.openTime+"-"+store.closeTime);
        holder.tv_plate_tel.setText(store.fixedPhone);
        holder.tv_plate_address.setText(store.address);
        // Loads store.photo into the row's ImageView asynchronously instead of blocking getView.
        x.image().bind(holder.list_store_photo,store.photo);
        return convertView;
    }
    /**
     * Child views of one store row, cached on the row view's tag.
     */
    class ViewHolder {
        public ImageView list_store_photo;
        public TextView tv_plate_address;
        public TextView tv_plate_name;
        public TextView tv_plate_tel;
        public TextView tv_plate_time;
    }
}
