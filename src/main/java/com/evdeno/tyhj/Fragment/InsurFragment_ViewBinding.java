/*
 * Finds InsurFragment's four views by id in source, assigns them to the fragment's fields, and
 * routes clicks on the jump link to its onClick through a debouncing listener. unbind reverses
 * this: it nulls the fields, removes the click listener and drops the target. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.evdeno.tyhj.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.tyhj.R;

public class InsurFragment_ViewBinding<T extends InsurFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked view is kept so unbind can remove the listener from that same view after the
   * fragment's field is cleared.
   */
  private View view2131559041;

  public InsurFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.fragment_jumps, "field 'fragmentJumps' and method 'onClick'");
    target.fragmentJumps = finder.castView(view, R.id.fragment_jumps, "field 'fragmentJumps'", TextView.class);
    view2131559041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.fragmentLinear = finder.findRequiredViewAsType(source, R.id.fragment_linear, "field 'fragmentLinear'", LinearLayout.class);
    target.hardListView = finder.findRequiredViewAsType(source, R.id.hard_list_view, "field 'hardListView'", ListView.class);
    target.hardRefresh = finder.findRequiredViewAsType(source, R.id.hard_refresh, "field 'hardRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentJumps = null;
    target.fragmentLinear = null;
    target.hardListView = null;
    target.hardRefresh = null;

    view2131559041.setOnClickListener(null);
    view2131559041 = null;

    this.target = null;
  }
}
