/*
 * Fills QuoteActivity's annotated view fields from the layout and wires the back arrow's click to
 * target.onClick, and unbind reverses both. The constructor fails through the Finder when a
 * required view is missing or has the wrong type. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.tyhj.R;

public class QuoteActivity_ViewBinding<T extends QuoteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener after the matching field on the target
   * has been cleared.
   */
  private View ivTitleLeftView;

  public QuoteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // DebouncingOnClickListener ignores taps that arrive too close together, so one burst of taps
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_insurance_list, "field 'rvList'", RecyclerView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ivQute = finder.findRequiredViewAsType(source, R.id.iv_hw_quote, "field 'ivQute'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.rvList = null;
    target.refresh = null;
    target.ivQute = null;

    // Removing the listener drops its reference to the target, so the view no longer reaches the
    // activity.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;

    // Clearing target last marks this binding as used, which the null check at the start of unbind
    // tests.
    this.target = null;
  }
}
