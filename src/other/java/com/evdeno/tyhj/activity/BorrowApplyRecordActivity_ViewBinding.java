/*
 * Binds the title, list and refresh layout views of BorrowApplyRecordActivity and sends back-arrow
 * clicks to its no-argument onClick. The back view is kept privately so unbind can remove its
 * listener. unbind clears the target's three fields and throws IllegalStateException if it is
 * called again.
 */
package com.evdeno.tyhj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;

public class BorrowApplyRecordActivity_ViewBinding<T extends BorrowApplyRecordActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  public BorrowApplyRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", LoadMoreRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // target.onClick takes no arguments, so the clicked view v is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
