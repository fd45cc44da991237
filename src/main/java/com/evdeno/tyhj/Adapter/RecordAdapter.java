/*
 * ListView adapter for RecordBean recordings, each row showing a time, a length and a play/stop
 * icon that reflects the bean's play flag. Tapping an icon flips that record's flag, clears every
 * other one, asks the hosting RecordActivity to play that position and redraws the list.
 * updateView rewrites the length text of one visible row in place, so the caller can show progress
 * without a full refresh.
 */
package com.evdeno.tyhj.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.More.RecordActivity;
import com.evdeno.tyhj.Bean.RecordBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.View.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

    private List<RecordBean> list;
    private Activity activity;

    /**
     * Starts with an empty list but no activity, so setContext is needed before getView inflates
     * rows.
     */
    public RecordAdapter(){
        list=new ArrayList<>();
    }
    public RecordAdapter(List<RecordBean> list, Activity activity){
        this.list=list;
        this.activity=activity;
    }

    public List<RecordBean> getList() {
        return list;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
    }

    public Activity getContext() {
        return activity;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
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
        // Row ids are positions, so they change whenever the list changes.
        return position;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvTime;
        TextView tvLength;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new view is inflated and its child views cached in a ViewHolder tag
        // only when convertView is null.
        if(convertView==null){
            convertView=LayoutInflater.from(activity).inflate(R.layout.item_record_list,null);
            viewHolder=new ViewHolder();
            viewHolder.ivIcon= (ImageView) convertView.findViewById(R.id.iv_record_icon);
            viewHolder.tvTime= (TextView) convertView.findViewById(R.id.tv_record_time);
            viewHolder.tvLength= (TextView) convertView.findViewById(R.id.tv_record_length);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTime.setText(list.get(position).getTime());
        // Length is stored as a string holding a long; until playback progress arrives, the
        // elapsed part reads 00:00.
        viewHolder.tvLength.setText("00:00/"+ ContentUtil.formatLongToTime(Long.parseLong(list.get(position).getLength())));

        // A fresh listener is set on every bind so it captures this row's current position.
        viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle the tapped record and stop every other one
                for(int i=0;i<list.size();i++){

                    if(i==position){
                        if(list.get(position).isPlay()){
                            list.get(position).setPlay(false);
                        }else {
                            list.get(position).setPlay(true);
                        }
                    }else {
                        if(list.get(i).isPlay()){
                            list.get(i).setPlay(false);
                        }
                    }
                }
                ((RecordActivity)activity).play(position);
                notifyDataSetChanged();
            }
        });
        if (list.get(position).isPlay()){
            viewHolder.ivIcon.setImageResource(R.mipmap.stop);
        }else {
            viewHolder.ivIcon.setImageResource(R.mipmap.play);
        }


        return convertView;
    }



    /**
     * Only on-screen rows are touched: the child index is the position minus the first visible
     * one, so with rows 3 to 8 visible, posi 5 is child 2. Off-screen rows are skipped, and a
     * later getView shows 00:00 again, since progress is not stored in the bean.
     */
    public void updateView(int posi, SwipeMenuListView listView, String time){
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        if(posi >= visibleFirstPosi && posi <= visibleLastPosi){
            View view = listView.getChildAt(posi - visibleFirstPosi);
            TextView tvLength= (TextView) view.findViewById(R.id.tv_record_length);
            tvLength.setText(ContentUtil.formatLongToTime(Long.parseLong(time))+"/"+ContentUtil.formatLongToTime(Long.parseLong(list.get(posi).getLength())));
        }
    }

}
