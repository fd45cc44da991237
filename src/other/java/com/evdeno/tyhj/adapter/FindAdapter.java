/*
 * Shows FindDto entries in a RecyclerView, one item_find_list row per entry. Each row is a
 * FindHolder built with the context. Binding passes the holder, the entry at the position and the
 * position to FindHolder's static bindFind.
 */
package com.evdeno.tyhj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.holder.FindHolder;
import com.evdeno.tyhj.resDto.FindDto;

import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept by reference; getItemCount reads its size on every call.
     */
    private List<FindDto> records;
    private Context context;

    public FindAdapter(Context context, List<FindDto> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only FindHolder instances.
        FindHolder.bindFind((FindHolder) holder,getItem(position),position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindHolder(inflater.inflate(R.layout.item_find_list,null),context);
    }

    public FindDto getItem(int position){
        return records.get(position);
    }
}
