/*
 * Shows InsuranceDto entries in a RecyclerView, one item_insurance row per entry. Each row is an
 * InsuranceHolder built with the context. Binding passes the holder, the entry at the position and
 * the position to InsuranceHolder's static bindInsurance.
 */
package com.evdeno.tyhj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.holder.InsuranceHolder;
import com.evdeno.tyhj.resDto.InsuranceDto;

import java.util.List;

public class InsuranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept by reference; getItemCount reads its size on every call.
     */
    private List<InsuranceDto> records;
    private Context context;

    public InsuranceAdapter(Context context, List<InsuranceDto> records) {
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
        // The cast relies on onCreateViewHolder returning only InsuranceHolder instances.
        InsuranceHolder.bindInsurance((InsuranceHolder) holder,getItem(position),position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsuranceHolder(inflater.inflate(R.layout.item_insurance,null),context);
    }

    public InsuranceDto getItem(int position){
        return records.get(position);
    }
}
