package com.evdeno.tyhj.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid adapter for the emergency contacts: head image and name per cell. With deleteMode set
 * every cell shows the delete cross.
 */
public class DragAdapter extends BaseAdapter implements DragGridBaseAdapter {
    private Context context;
    private List<UserBean> list = new ArrayList<>();//数据
    private boolean deleteMode = false;//删除模式
    private int hidePosition = -1;//拖拽中隐藏的位置

    public DragAdapter() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * True shows the delete cross on every cell; the caller redraws with notifyDataSetChanged.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * The list is kept, not copied, so the caller's removals show after notifyDataSetChanged.
     */
    public void setList(List<UserBean> list) {
        if (list != null) {
            this.list = list;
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drag_adapter, parent, false);
            vh = new ViewHolder();
            vh.headImage = (ImageView) convertView.findViewById(R.id.drag_item_image_head);
            vh.nameText = (TextView) convertView.findViewById(R.id.drag_item_text_name);
            vh.crossImage = (ImageView) convertView.findViewById(R.id.drag_item_image_cross);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        UserBean bean = list.get(position);
        vh.nameText.setText(bean.getName());
        String head = bean.getHead();
        // An empty or "null" head shows the default contact picture (also on a recycled cell).
        if (head != null && !head.equals("") && !head.equals("null")) {
            Glide.with(context).load(head).into(vh.headImage);
        } else {
            vh.headImage.setImageResource(android.R.drawable.sym_contact_card);
        }
        vh.crossImage.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        convertView.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves the item step by step, so the ones in between shift by one place.
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.hidePosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int removePosition) {
        list.remove(removePosition);
        notifyDataSetChanged();
    }

    @Override
    public void setVisibleCross(boolean visible) {
        deleteMode = visible;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView headImage;
        TextView nameText;
        ImageView crossImage;
    }
}
