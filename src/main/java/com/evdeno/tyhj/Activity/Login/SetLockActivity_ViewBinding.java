/*
 * Finds SetLockActivity's text views, record view and pattern view in source by resource id and
 * stores them in the activity's fields. The back layout and the reset link get debouncing click
 * listeners that forward to the activity's onClick. Those two views are also kept here so unbind
 * can detach their listeners. unbind clears all six activity fields and may run only once.
 */
package com.evdeno.tyhj.Activity.Login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.LockPatternView;
import com.evdeno.tyhj.View.LockRecordView;

public class SetLockActivity_ViewBinding<T extends SetLockActivity> implements Unbinder {
  protected T target;

  /**
   * This reference and the next exist only so unbind can remove the click listeners.
   */
  private View setLayoutOnView;

  private View tvLatoutTwView;

  public SetLockActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The pattern and record views need no handler here; the activity registers itself as the
    // pattern listener after binding.
    target.tvLockMessage = finder.findRequiredViewAsType(source, R.id.tv_lock_message, "field 'tvLockMessage'", TextView.class);
    target.lockRecord = finder.findRequiredViewAsType(source, R.id.lock_record, "field 'lockRecord'", LockRecordView.class);
    target.tvLockAlert = finder.findRequiredViewAsType(source, R.id.tv_lock_alert, "field 'tvLockAlert'", TextView.class);
    target.lockPattern = finder.findRequiredViewAsType(source, R.id.lock_pattern, "field 'lockPattern'", LockPatternView.class);
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a TextView although its id says layout; the activity hides and shows this view as
    // the reset link.
    view = finder.findRequiredView(source, R.id.set_layout_tw, "field 'tvLatoutTw' and method 'onClick'");
    target.tvLatoutTw = finder.castView(view, R.id.set_layout_tw, "field 'tvLatoutTw'", TextView.class);
    tvLatoutTwView = view;
    // Debouncing ignores a click that arrives before the previous one has been handled, which
    // keeps a double tap from resetting twice.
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
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLockMessage = null;
    target.lockRecord = null;
    target.tvLockAlert = null;
    target.lockPattern = null;
    target.setLayoutOn = null;
    target.tvLatoutTw = null;

    // Removing the listeners drops the views' references back to the activity.
    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    tvLatoutTwView.setOnClickListener(null);
    tvLatoutTwView = null;

    this.target = null;
  }
}
