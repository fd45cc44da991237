package com.evdeno.tyhj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;

/**
 * Binds recyclerview and refreshlayout. Construction throws if either id is missing from source,
 * and unbind may run only once.
 */
public class NstalmentRecordFragment_ViewBinding<T extends NstalmentRecordFragment> implements Unbinder {
  protected T target;

  public NstalmentRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", LoadMoreRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
