/*
 * Binds one "find" entry into a list row. It shows the title, price and a hot badge, loads the
 * background image, and draws a top divider only on the first row. Tapping the image opens
 * WebActivity with the entry's link plus the current user's cid as a query parameter. The context
 * is kept in a static field set by the constructor and shared with the click handler.
 */
package com.evdeno.tyhj.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.resDto.FindDto;
import com.evdeno.tyhj.utils.ImageLoader;
import com.evdeno.tyhj.view.WebActivity;

public class FindHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.find_item_title)
    TextView mTvTitle;
    @BindView(R.id.find_item_hot)
    TextView mTvHot;
    @BindView(R.id.find_item_bg)
    ImageView mIvBg;

    @BindView(R.id.find_item_money)
    TextView money;

    @BindView(R.id.item_top)
    View topLine;


    /**
     * Shared by all holders; the last constructor call decides which context starts WebActivity.
     */
    static Context appContext;

    View rootView;

    public FindHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        appContext = context;
    }

    public static void bindFind(final FindHolder holder, final FindDto find, int position) {
        // Only position 0 shows the divider; every other row hides it with GONE, so it takes no
        // space.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else holder.topLine.setVisibility(View.GONE);

        holder.mTvTitle.setText(find.title);
        // Appending "" turns price into text whatever its type, so a numeric value is not passed
        // to setText.
        holder.money.setText(find.price + "");
        // A hot value of 0 hides the badge; any other value shows it. The text is set either way.
        if (find.hot == 0) {
            holder.mTvHot.setVisibility(View.GONE);
        } else {
            holder.mTvHot.setVisibility(View.VISIBLE);
        }
        holder.mTvHot.setText(find.hot + "");

        ImageLoader.display(appContext, find.picUrl, R.drawable.default_find, holder.mIvBg);
        holder.mIvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(appContext, WebActivity.class);
                // Picks the separator from the link itself: a link already containing "?" gets
                // "&cid=" plus the cid, otherwise "?cid=" starts the query.
                if(find.link.contains("?")){
                    i.putExtra("url", find.link + "&cid=" + MyApplication.userInfo.cid);
                }else{
                    i.putExtra("url", find.link + "?cid=" + MyApplication.userInfo.cid);
                }
                appContext.startActivity(i);
            }
        });
    }
}
