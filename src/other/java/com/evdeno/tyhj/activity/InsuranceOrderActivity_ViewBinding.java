/*
 * Generated binder that connects InsuranceOrderActivity's title, list and no-data views and its
 * back-button handler to views under the given root. The constructor looks up each id and sets a
 * click listener that calls target.onClick. unbind clears the fields and the listener and throws
 * if called a second time.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;

public class InsuranceOrderActivity_ViewBinding<T extends InsuranceOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131624245;

  public InsuranceOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another type; the quoted text
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view2131624245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This activity's onClick takes no parameters, so the clicked view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.recyclerView = null;
    target.mRlNoData = null;

    view2131624245.setOnClickListener(null);
    view2131624245 = null;

    this.target = null;
  }
}
