/*
 * Looks up four required views in the given source through the Finder, stores them in the target
 * fragment's fields, and sends taps on the fragmentJumps view through a debouncing listener to
 * target.onClick(). After binding, unbind clears those fields, removes the click listener and
 * drops the target. A second unbind call finds target null and throws IllegalStateException.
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

public class HardFragment_ViewBinding<T extends HardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after that
   * field has been set to null.
   */
  private View fragmentJumpsView;

  public HardFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is captured in the local variable so the same instance can get the listener and be
    // kept in fragmentJumpsView.
    target.fragmentJumps = finder.castView(view = finder.findRequiredView(source, R.id.fragment_jumps, "field 'fragmentJumps' and method 'onClick'"), R.id.fragment_jumps, "field 'fragmentJumps'", TextView.class);
    fragmentJumpsView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentJumps = null;
    target.fragmentLinear = null;
    target.hardListView = null;
    target.hardRefresh = null;

    fragmentJumpsView.setOnClickListener(null);
    fragmentJumpsView = null;

    this.target = null;
  }
}
