package com.evdeno.tyhj.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Insurance.OfferDetailsActivity;
import com.evdeno.tyhj.Activity.Insurance.QuoteActivity;
import com.evdeno.tyhj.R;

import java.util.List;
import java.util.Map;

/**
 * Quote list: one row per quote with the company name and the total premium (map keys
 * "companyName" and "premium"). Tapping a row opens the quote detail for relationId, and its
 * result comes back to QuoteActivity under QuoteActivity.RequestCode.
 */
public class QutoteAdapter extends RecyclerView.Adapter<QutoteAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, String>> list;
    private String relationId;

    public QutoteAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qutote_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, String> map = list.get(position);
        holder.tvName.setText(map.get("companyName"));
        holder.tvPrice.setText("¥ " + map.get("premium"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OfferDetailsActivity.class);
                intent.putExtra("relationId", relationId);
                ((Activity) context).startActivityForResult(intent, QuoteActivity.RequestCode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_qutote_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_qutote_price);
        }
    }
}
