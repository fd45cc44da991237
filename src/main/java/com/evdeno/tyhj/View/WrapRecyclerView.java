package com.evdeno.tyhj.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以加头部的 RecyclerView：addHeaderView 加入的视图排在列表最前面，
 * setAdapter 设置的 adapter 被包装，其列表项接在头部之后。
 */
public class WrapRecyclerView extends RecyclerView {

    private final List<View> mHeaderViews = new ArrayList<View>();
    private HeaderAdapter mWrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new HeaderAdapter(mHeaderViews, adapter);
        super.setAdapter(mWrapAdapter);
    }

    /** 头部占前 headers.size() 个位置，其余交给原 adapter，位置减去头部数 */
    @SuppressWarnings("unchecked")
    private static class HeaderAdapter extends Adapter<ViewHolder> {
        /** 头部的 viewType：从这里起依次编号，不会与原 adapter 的类型冲突 */
        private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

        private final List<View> mHeaders;
        private final Adapter mAdapter;

        HeaderAdapter(List<View> headers, Adapter adapter) {
            mHeaders = headers;
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + mHeaders.size() + i, toPosition + mHeaders.size() + i);
                    }
                }
            });
        }

        private boolean isHeaderType(int viewType) {
            return viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaders.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) {
                return TYPE_HEADER_BASE + position;
            }
            return mAdapter.getItemViewType(position - mHeaders.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (isHeaderType(viewType)) {
                return new ViewHolder(mHeaders.get(viewType - TYPE_HEADER_BASE)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= mHeaders.size()) {
                mAdapter.onBindViewHolder(holder, position - mHeaders.size());
            }
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mAdapter.getItemCount();
        }
    }
}
