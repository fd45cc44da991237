/*
 * Binds TimSafeFragment's start text and two wheels from the source view by id, storing them on
 * target. Start-text clicks are routed to target.onClick through a DebouncingOnClickListener.
 * unbind clears the fields and the listener, and throws if called again after target is nulled.
 */
package com.evdeno.tyhj.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.wx.wheelview.widget.WheelView;

public class TimSafeFragment_ViewBinding<T extends TimSafeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the start text's listener.
   */
  private View view2131558587;

  public TimSafeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.safe_text_begin, "field 'safeTextBegin' and method 'onClick'");
    target.safeTextBegin = finder.castView(view, R.id.safe_text_begin, "field 'safeTextBegin'", TextView.class);
    view2131558587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, matching TimSafeFragment.onClick().
        target.onClick();
      }
    });
    target.wheelViewOn = finder.findRequiredViewAsType(source, R.id.wheel_view_on, "field 'wheelViewOn'", WheelView.class);
    target.wheelViewTw = finder.findRequiredViewAsType(source, R.id.wheel_view_tw, "field 'wheelViewTw'", WheelView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.safeTextBegin = null;
    target.wheelViewOn = null;
    target.wheelViewTw = null;

    view2131558587.setOnClickListener(null);
    view2131558587 = null;

    this.target = null;
  }
}
