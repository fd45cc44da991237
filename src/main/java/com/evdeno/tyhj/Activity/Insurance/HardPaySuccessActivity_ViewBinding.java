/*
 * Connects HardPaySuccessActivity's views to its fields. The constructor finds each required view
 * in source through the Finder, casts it and assigns it on target. The set_layout_on and
 * insur_pay_detail views are also kept in private fields and given debouncing listeners that call
 * target.onClick. unbind nulls the fields, removes those two listeners through the kept references
 * and clears target, so calling it twice throws.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class HardPaySuccessActivity_ViewBinding<T extends HardPaySuccessActivity> implements Unbinder {
  /**
   * This is null after unbind, which lets unbind reject a second call.
   */
  protected T target;

  /**
   * Kept so unbind can reach the clickable views after the activity's fields are nulled.
   */
  private View view2131558648;

  private View view2131559004;

  @UiThread
  public HardPaySuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found uncast first so the same View can be stored and given a listener.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view to the activity's onClick, whose switch tells the two ids
        // apart.
        target.onClick(p0);
      }
    });
    target.insurPayName = finder.findRequiredViewAsType(source, R.id.insur_pay_name, "field 'insurPayName'", TextView.class);
    target.insurPayState = finder.findRequiredViewAsType(source, R.id.insur_pay_state, "field 'insurPayState'", TextView.class);
    target.insurPayMoney = finder.findRequiredViewAsType(source, R.id.insur_pay_money, "field 'insurPayMoney'", TextView.class);
    target.insurPayNumber = finder.findRequiredViewAsType(source, R.id.insur_pay_number, "field 'insurPayNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.insur_pay_detail, "field 'insurPayDetail' and method 'onClick'");
    target.insurPayDetail = finder.castView(view, R.id.insur_pay_detail, "field 'insurPayDetail'", TextView.class);
    view2131559004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payTitle = finder.findRequiredViewAsType(source, R.id.pay_title, "field 'payTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, before it would dereference the already-null kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.insurPayName = null;
    target.insurPayState = null;
    target.insurPayMoney = null;
    target.insurPayNumber = null;
    target.insurPayDetail = null;
    target.payTitle = null;

    // Removing the listeners drops their hold on target.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131559004.setOnClickListener(null);
    view2131559004 = null;

    this.target = null;
  }
}
