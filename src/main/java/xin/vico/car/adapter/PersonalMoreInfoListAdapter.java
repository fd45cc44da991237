package xin.vico.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdeno.tyhj.R;

import java.util.ArrayList;

import org.xutils.x;

import xin.vico.car.dto.MorePhotoInfo;

/**
 * Grid of uploaded photos; each cell loads its MorePhotoInfo.url. The caller's list is kept, not
 * copied, so the caller refills it and calls notifyDataSetChanged.
 */
public class PersonalMoreInfoListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<MorePhotoInfo> mData;

    public PersonalMoreInfoListAdapter(Context context, ArrayList<MorePhotoInfo> mData) {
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
            convertView = mInflater.inflate(R.layout.item_personal_more_info_list_adapter, parent, false);
            holder = new ViewHolder();
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The photo is bound on every call, so recycled cells are pointed at this item's image.
        x.image().bind(holder.iv_photo, mData.get(position).url);
        return convertView;
    }

    class ViewHolder {
        public ImageView iv_photo;
    }
}
