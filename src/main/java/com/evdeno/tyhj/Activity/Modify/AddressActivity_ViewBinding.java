/*
 * Looks up the four views AddressActivity needs in the given source and stores them in the
 * activity's fields. It also gives set_layout_on a debounced click listener that calls the
 * activity's onClick. unbind reverses this by nulling those fields and removing the listener.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.tyhj.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  private View setLayoutOnView;

  public AddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addLinearNo = finder.findRequiredViewAsType(source, R.id.add_Linear_no, "field 'addLinearNo'", LinearLayout.class);
    target.addListView = finder.findRequiredViewAsType(source, R.id.add_list_view, "field 'addListView'", ListView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws this clear error
    // instead of failing on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.addLinearNo = null;
    target.addListView = null;
    target.refresh = null;

    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;

    this.target = null;
  }
}
