/*
 * Abstract list adapter whose getSwipEnableByPosition returns true, so every row may swipe unless
 * a subclass overrides it.
 */
package com.evdeno.tyhj.View.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

	public boolean getSwipEnableByPosition(int position){
		return true;
	}
}
