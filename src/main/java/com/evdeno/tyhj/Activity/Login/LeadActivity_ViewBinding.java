/*
 * Binds a LeadActivity's pager, start image and linear layout from the given source, and sends
 * debounced clicks on the start image to target.onClick(); unbind() later clears those three
 * fields and the listener.
 */
package com.evdeno.tyhj.Activity.Login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class LeadActivity_ViewBinding<T extends LeadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener; the target's imageStart field is nulled
   * separately.
   */
  private View imageStartView;

  public LeadActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.pagerStart = finder.findRequiredViewAsType(source, R.id.pager_start, "field 'pagerStart'", ViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.image_start, "field 'imageStart' and method 'onClick'");
    target.imageStart = finder.castView(view, R.id.image_start, "field 'imageStart'", ImageView.class);
    imageStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.linearStart = finder.findRequiredViewAsType(source, R.id.linear_start, "field 'linearStart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind() the target is null, so a second call throws; each Unbinder is meant
    // to be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pagerStart = null;
    target.imageStart = null;
    target.linearStart = null;

    imageStartView.setOnClickListener(null);
    imageStartView = null;

    this.target = null;
  }
}
