/*
 * Resolves InsurPaySuccessActivity's bound views from the source and attaches click listeners that
 * forward to target.onClick; unbind nulls those fields and detaches the listeners.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class InsurPaySuccessActivity_ViewBinding<T extends InsurPaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the set_layout_on view so unbind can remove its listener after the target's field has
   * been cleared.
   */
  private View view2131558648;

  /**
   * Keeps the insur_pay_detail view for the same reason.
   */
  private View view2131559004;

  public InsurPaySuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout before storing it in the activity's
    // field.
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession and forwards the
    // rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.insurPayName = null;
    target.insurPayState = null;
    target.insurPayMoney = null;
    target.insurPayNumber = null;
    target.insurPayDetail = null;

    // Removing the listeners from the kept views drops their reference to the activity.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131559004.setOnClickListener(null);
    view2131559004 = null;

    this.target = null;
  }
}
