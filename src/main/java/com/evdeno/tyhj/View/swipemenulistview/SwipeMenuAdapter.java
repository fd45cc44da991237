package com.evdeno.tyhj.View.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 包装列表的原 adapter：每行外面套一个 SwipeMenuLayout，菜单由 SwipeMenuCreator 按 viewType 生成。
 */
class SwipeMenuAdapter implements WrapperListAdapter {

	private final ListAdapter mAdapter;
	private final SwipeMenuListView mListView;

	SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
		mAdapter = adapter;
		mListView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			layout.closeMenu();
			layout.setContentView(mAdapter.getView(position, layout.getContentView(), parent));
		} else {
			View contentView = mAdapter.getView(position, null, parent);
			SwipeMenu menu = new SwipeMenu(mListView.getContext());
			menu.setViewType(getItemViewType(position));
			if (mListView.getMenuCreator() != null) {
				mListView.getMenuCreator().create(menu);
			}
			layout = new SwipeMenuLayout(contentView, menu, mListView);
		}
		layout.setSwipeDirection(mListView.getSwipeDirection());
		layout.setPosition(position);
		return layout;
	}

	/** 这一行能否侧滑：原 adapter 是 BaseSwipListAdapter 时由它决定 */
	boolean isSwipeEnabled(int position) {
		if (mAdapter instanceof BaseSwipListAdapter) {
			return ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position);
		}
		return true;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return mAdapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return mAdapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return mAdapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mAdapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return mAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return mAdapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return mAdapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return mAdapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return mAdapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return mAdapter.isEmpty();
	}
}
