/*
 * Connects MyOrderActivity's fields to views in its layout and sends clicks on three of them to
 * the activity's onClick. The constructor looks up each view by id and stores it in the target's
 * field. For the clickable views it also keeps the view in a private field, so unbind can detach
 * its listener. unbind may run only once, after the constructor: it nulls the target's fields,
 * removes the three listeners and lets go of the target.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.CustomViewPager;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Views that carry click listeners are kept here only so unbind can remove those listeners.
   */
  private View view2131558648;

  private View view2131559219;

  private View view2131559222;

  public MyOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source. castView then checks the type, so a layout change that swaps the element class
    // fails here at bind time.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to
    // target.onClick, which must tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setLayoutTw = finder.findRequiredViewAsType(source, R.id.set_layout_tw, "field 'setLayoutTw'", RelativeLayout.class);
    target.orderTextHard = finder.findRequiredViewAsType(source, R.id.order_text_hard, "field 'orderTextHard'", TextView.class);
    target.orderTextHardLine = finder.findRequiredViewAsType(source, R.id.order_text_hard_line, "field 'orderTextHardLine'", TextView.class);
    view = finder.findRequiredView(source, R.id.order_relative_hard, "field 'orderRelativeHard' and method 'onClick'");
    target.orderRelativeHard = finder.castView(view, R.id.order_relative_hard, "field 'orderRelativeHard'", RelativeLayout.class);
    view2131559219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTextInsur = finder.findRequiredViewAsType(source, R.id.order_text_insur, "field 'orderTextInsur'", TextView.class);
    target.orderTextInsurLine = finder.findRequiredViewAsType(source, R.id.order_text_insur_line, "field 'orderTextInsurLine'", TextView.class);
    view = finder.findRequiredView(source, R.id.order_relative_insur, "field 'orderRelativeInsur' and method 'onClick'");
    target.orderRelativeInsur = finder.castView(view, R.id.order_relative_insur, "field 'orderRelativeInsur'", RelativeLayout.class);
    view2131559222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.order_viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind ends by nulling this.target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.setLayoutTw = null;
    target.orderTextHard = null;
    target.orderTextHardLine = null;
    target.orderRelativeHard = null;
    target.orderTextInsur = null;
    target.orderTextInsurLine = null;
    target.orderRelativeInsur = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer reference the activity.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131559219.setOnClickListener(null);
    view2131559219 = null;
    view2131559222.setOnClickListener(null);
    view2131559222 = null;

    this.target = null;
  }
}
