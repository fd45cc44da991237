/*
 * Wires RepaymentPlanActivity's title bar and list. The constructor finds each required view,
 * assigns the three target fields, and routes debounced clicks on the right title text and the
 * back icon to the target's onClick. unbind nulls the fields, detaches both listeners and drops
 * target, so a second call throws.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;

public class RepaymentPlanActivity_ViewBinding<T extends RepaymentPlanActivity> implements Unbinder {
  protected T target;

  private View rightView;

  private View backView;

  public RepaymentPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This single lookup fills mTvRight and also registers its click handler.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.title_tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", LoadMoreRecyclerView.class);
    // The back icon has no field on the target; only this binding keeps the view for later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail instead of running again on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRight = null;
    target.mTvTitle = null;
    target.recyclerView = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
