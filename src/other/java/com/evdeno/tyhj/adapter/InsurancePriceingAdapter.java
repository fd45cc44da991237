/*
 * Shows InsuranceDto entries in a RecyclerView, the same data type as InsuranceAdapter but with
 * the item_insurance_priceing row layout. Each row is an InsurancePriceingHolder built with the
 * context. Binding passes the holder, the entry at the position and the position to
 * InsurancePriceingHolder's static bindData.
 */
package com.evdeno.tyhj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.holder.InsurancePriceingHolder;
import com.evdeno.tyhj.resDto.InsuranceDto;

import java.util.List;

public class InsurancePriceingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept by reference; getItemCount reads its size on every call.
     */
    private List<InsuranceDto> records;
    private Context context;

    public InsurancePriceingAdapter(Context context, List<InsuranceDto> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only InsurancePriceingHolder instances.
        InsurancePriceingHolder.bindData((InsurancePriceingHolder) holder,getItem(position),position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsurancePriceingHolder(inflater.inflate(R.layout.item_insurance_priceing,null),context);
    }

    public InsuranceDto getItem(int position){
        return records.get(position);
    }
}
