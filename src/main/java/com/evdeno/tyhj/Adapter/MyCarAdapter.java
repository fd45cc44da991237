/*
 * RecyclerView adapter that shows a list of CarBean items, one inflated item_mycar_rv row per
 * entry, with holder views bound by Butter Knife. Context and list come either from the
 * two-argument constructor or from the setters. onCreateViewHolder inflates with the context,
 * onBindViewHolder reads the list by position, and getItemCount reports its size.
 */
package com.evdeno.tyhj.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.R;

import java.util.List;

public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.ViewHolder>{

    private Context context;
    private List<CarBean> list;

    public MyCarAdapter(Context context,List<CarBean> list){
        this.context=context;
        this.list=list;
    }
    /**
     * Leaves context and list null, so setContext and setList must both be called before the
     * RecyclerView asks for items, or getItemCount fails on the null list.
     */
    public MyCarAdapter(){

    }
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so the caller must
     * refresh after swapping lists.
     */
    public void setList(List<CarBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mycar_rv,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the plate and message views are written; the name, update and row views keep
        // whatever the layout gives them.
        holder.tvPlate.setText(list.get(position).getCarno());
        holder.tvMessage.setText(list.get(position).getClassno());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_mycar_plate)
        TextView tvPlate;
        @BindView(R.id.tv_mycar_name)
        TextView tvName;
        @BindView(R.id.tv_mycar_message)
        TextView tvMessage;
        @BindView(R.id.tv_update)
        TextView tvUpdate;
        @BindView(R.id.ll_item_car)
        LinearLayout llCar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
