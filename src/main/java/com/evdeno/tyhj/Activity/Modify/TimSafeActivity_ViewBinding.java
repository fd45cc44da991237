/*
 * Binds TimSafeActivity's annotated view fields and click handling, and undoes both on unbind. The
 * constructor finds each view by id through Finder, which fails with the given description if a
 * required view is missing or has the wrong type. For the three clickable views it keeps a
 * reference and routes their clicks to target.onClick. unbind clears the fields and listeners, and
 * a second unbind throws.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.wx.wheelview.widget.WheelView;

public class TimSafeActivity_ViewBinding<T extends TimSafeActivity> implements Unbinder {
  protected T target;

  private View safeTextBeginView;

  private View setLayoutLeftView;

  private View setLayoutRightView;

  public TimSafeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.safe_text_begin, "field 'safeTextBegin' and method 'onClick'");
    target.safeTextBegin = finder.castView(view, R.id.safe_text_begin, "field 'safeTextBegin'", TextView.class);
    safeTextBeginView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wheelViewOn = finder.findRequiredViewAsType(source, R.id.wheel_view_on, "field 'wheelViewOn'", WheelView.class);
    target.wheelViewTw = finder.findRequiredViewAsType(source, R.id.wheel_view_tw, "field 'wheelViewTw'", WheelView.class);
    view = finder.findRequiredView(source, R.id.set_layout_left, "field 'setLayoutLeft' and method 'onClick'");
    target.setLayoutLeft = finder.castView(view, R.id.set_layout_left, "field 'setLayoutLeft'", RelativeLayout.class);
    setLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.safeImageRed = finder.findRequiredViewAsType(source, R.id.safe_image_red, "field 'safeImageRed'", ImageView.class);
    view = finder.findRequiredView(source, R.id.set_layout_right, "field 'setLayoutRight' and method 'onClick'");
    target.setLayoutRight = finder.castView(view, R.id.set_layout_right, "field 'setLayoutRight'", RelativeLayout.class);
    setLayoutRightView = view;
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
    // target doubles as the bound flag: after the first unbind it is null, so calling unbind again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.safeTextBegin = null;
    target.wheelViewOn = null;
    target.wheelViewTw = null;
    target.setLayoutLeft = null;
    target.safeImageRed = null;
    target.setLayoutRight = null;

    // The click views are kept in their own fields so their listeners can still be removed here
    // after the target's fields are cleared.
    safeTextBeginView.setOnClickListener(null);
    safeTextBeginView = null;
    setLayoutLeftView.setOnClickListener(null);
    setLayoutLeftView = null;
    setLayoutRightView.setOnClickListener(null);
    setLayoutRightView = null;

    this.target = null;
  }
}
