/*
 * Shows a list of ApplyRecordDto entries in a RecyclerView, one item_apply_record row per entry.
 * onCreateViewHolder inflates that row and wraps it in an ApplyRecordHolder along with the
 * context. onBindViewHolder hands the holder, the entry at the position and the position itself to
 * the holder's static bindRecord.
 */
package com.evdeno.tyhj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.holder.ApplyRecordHolder;
import com.evdeno.tyhj.resDto.ApplyRecordDto;

import java.util.List;

public class ApplyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Assigned by reference, so getItemCount and getItem always read the caller's current list.
     */
    private List<ApplyRecordDto> records;
    private Context context;

    public ApplyRecordAdapter(Context context, List<ApplyRecordDto> records) {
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
        // The cast relies on onCreateViewHolder returning only ApplyRecordHolder instances.
        ApplyRecordHolder.bindRecord((ApplyRecordHolder) holder,getItem(position),position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyRecordHolder(inflater.inflate(R.layout.item_apply_record,null),context);
    }

    public ApplyRecordDto getItem(int position){
        return records.get(position);
    }
}
