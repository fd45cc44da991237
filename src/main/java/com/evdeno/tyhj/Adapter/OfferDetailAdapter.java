/*
 * RecyclerView adapter listing InsuranceBean items in item_offer_detail_rv rows, grouped under up
 * to two section headers. setList stores the list, precomputes the premium total shown in the
 * first header and refreshes the view. onBindViewHolder then decides per position whether the row
 * shows a header, and fills the item's name, coverage, marker icon and premium. Both setters
 * return the adapter so calls can be chained. setList must run before a header row is bound, or
 * sum is still null.
 */
package com.evdeno.tyhj.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.tyhj.Bean.InsuranceBean;
import com.evdeno.tyhj.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OfferDetailAdapter extends RecyclerView.Adapter<OfferDetailAdapter.ViewHolder> {

    private Context context;
    private List<InsuranceBean> list;
    private DecimalFormat format=new DecimalFormat("0.00");
    /**
     * Two-decimal total of every premium except the entry carrying the literal name, set only in
     * setList.
     */
    private String sum;

    public OfferDetailAdapter(Context context,List<InsuranceBean> list){
        this.context=context;
        this.list=list;
    }

    /**
     * Also swaps in an empty list, so the adapter shows no rows until setList is called; sum is
     * left as it was.
     */
    public OfferDetailAdapter setContext(Context context){
        this.context=context;
        this.list=new ArrayList<>();
        return this;
    }

    public OfferDetailAdapter setList(List<InsuranceBean> list) {
        this.list = list;
        // Example: premiums "100.5" and "200" plus the excluded entry give price 300.5 and sum
        // "300.50". Every other entry's premium must parse as a double, or this loop throws.
        double price=0.00;
        for (InsuranceBean be:list) {
            if(!be.getName().equals("交通事故责任强制险/车船税")){
                price+=Double.parseDouble(be.getPremium());
            }
        }
        sum=format.format(price);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_offer_detail_rv,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InsuranceBean bean=list.get(position);
        // Row 0 always opens with a header. With a single item, the header label and price follow
        // that item; otherwise the header shows the summed group.
        if(position==0){
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.ivTitleLine.setVisibility(View.VISIBLE);
            holder.rwTitle.setVisibility(View.VISIBLE);

            if(list.size()==1){
                if(bean.getName().equals("交通事故责任强制险/车船税")){
                    holder.tvTitleName.setText("强制险");
                    holder.tvTitlePrice.setText(bean.getPremium());
                }else {
                    holder.tvTitleName.setText("商业险");
                    holder.tvTitlePrice.setText(sum);
                }
            }else {
                holder.tvTitleName.setText("商业险");
                holder.tvTitlePrice.setText(sum);
            }
        }else if(position==list.size()-1){
            if(bean.getName().equals("交通事故责任强制险/车船税")) {
                holder.tvTitleName.setText("强制险");
                holder.tvTitlePrice.setText(bean.getPremium());
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.ivTitleLine.setVisibility(View.VISIBLE);
                holder.rwTitle.setVisibility(View.VISIBLE);
            }else {
                holder.llTitle.setVisibility(View.GONE);
                holder.ivTitleLine.setVisibility(View.GONE);
                holder.rwTitle.setVisibility(View.GONE);
            }
        }else {
            // Visibility is set in every branch because recycled holders keep whatever state an
            // earlier row left.
            holder.llTitle.setVisibility(View.GONE);
            holder.ivTitleLine.setVisibility(View.GONE);
            holder.rwTitle.setVisibility(View.GONE);
        }
        holder.tvName.setText(bean.getName());
        // An empty type shows a fixed default text; getType must not return null.
        if (bean.getType().equals("")) {
            holder.tvCoverage.setText("投保");
        } else {
            holder.tvCoverage.setText(bean.getType());
        }
        if (bean.getBuji() == 1) {
            holder.ivBiji.setVisibility(View.VISIBLE);
        } else {
            holder.ivBiji.setVisibility(View.GONE);
        }
        // A missing premium shows "0.00"; otherwise it is reformatted, e.g. "12.3" becomes
        // "12.30".
        String res = bean.getPremium();
        if (res == null || res.equals("")) {
            holder.tvCharge.setText("0.00");
        }else {
            holder.tvCharge.setText(format.format(Double.parseDouble(res)));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_title_name)
        TextView tvTitleName;
        @BindView(R.id.tv_title_price)
        TextView tvTitlePrice;
        @BindView(R.id.iv_title_line)
        ImageView ivTitleLine;
        @BindView(R.id.tr_content_title)
        TableRow rwTitle;
        @BindView(R.id.tr_content)
        TableRow rwContent;
        @BindView(R.id.tv_insure_name)
        TextView tvName;
        @BindView(R.id.tv_insure_coverage)
        TextView tvCoverage;
        @BindView(R.id.tv_insure_charge)
        TextView tvCharge;
        @BindView(R.id.iv_biji)
        ImageView ivBiji;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
