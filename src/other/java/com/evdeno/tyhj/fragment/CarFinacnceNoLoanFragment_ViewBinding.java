/*
 * Wires CarFinacnceNoLoanFragment to its inflated layout. The constructor looks up each required
 * view in source, stores the LinearLayout fields on the target and attaches click listeners. Each
 * listener forwards the tapped view to target.onClick. unbind reverses all of this once. A second
 * call throws, because target is already null.
 */
package com.evdeno.tyhj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class CarFinacnceNoLoanFragment_ViewBinding<T extends CarFinacnceNoLoanFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewScan;

  private View viewMortgage;

  private View viewNstalments;

  @UiThread
  public CarFinacnceNoLoanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.ll_mortgage = Utils.findRequiredViewAsType(source, R.id.ll_mortgage, "field 'll_mortgage'", LinearLayout.class);
    target.ll_nstalments = Utils.findRequiredViewAsType(source, R.id.ll_nstalments, "field 'll_nstalments'", LinearLayout.class);
    // ll_scan is looked up once and serves both as the iv_scan field, after the type check in
    // castView, and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'iv_scan' and method 'onClick'");
    target.iv_scan = Utils.castView(view, R.id.ll_scan, "field 'iv_scan'", LinearLayout.class);
    viewScan = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_mortgage and btn_nstalments have no field on the fragment, so they are only found and
    // given listeners.
    view = Utils.findRequiredView(source, R.id.btn_mortgage, "method 'onClick'");
    viewMortgage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nstalments, "method 'onClick'");
    viewNstalments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the "still bound" flag, which makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root_view = null;
    target.ll_mortgage = null;
    target.ll_nstalments = null;
    target.iv_scan = null;

    // Removing the listeners stops the views holding anonymous classes that capture the fragment.
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewMortgage.setOnClickListener(null);
    viewMortgage = null;
    viewNstalments.setOnClickListener(null);
    viewNstalments = null;

    this.target = null;
  }
}
