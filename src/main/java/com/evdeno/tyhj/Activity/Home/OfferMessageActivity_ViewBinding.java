/*
 * Binds OfferMessageActivity's five view fields from a source and routes clicks on the two
 * clickable views to its onClick. It keeps those two views so that unbind can detach their
 * listeners. unbind then clears every field it set and may run only once.
 */
package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class OfferMessageActivity_ViewBinding<T extends OfferMessageActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131558648;

  private View view2131559206;

  public OfferMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // The debouncing listener drops rapid repeated clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offer_detail, "field 'offerDetail' and method 'onClick'");
    target.offerDetail = finder.castView(view, R.id.offer_detail, "field 'offerDetail'", TextView.class);
    view2131559206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is kept
    // here.
    target.offerTime = finder.findRequiredViewAsType(source, R.id.offer_time, "field 'offerTime'", TextView.class);
    target.offerContent = finder.findRequiredViewAsType(source, R.id.offer_content, "field 'offerContent'", TextView.class);
    target.llParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.offerDetail = null;
    target.offerTime = null;
    target.offerContent = null;
    target.llParent = null;

    // Removing the listeners drops their references to the target, so the activity is no longer
    // reachable through these views.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131559206.setOnClickListener(null);
    view2131559206 = null;

    this.target = null;
  }
}
