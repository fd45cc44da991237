/*
 * Binds CarFinanceCheckingFragment's three TextViews and its detail Button from the inflated
 * source view. It routes debounced taps on the button to the fragment's no-argument onClick.
 * unbind clears the fields and the listener, and a repeated call throws.
 */
package com.evdeno.tyhj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class CarFinanceCheckingFragment_ViewBinding<T extends CarFinanceCheckingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the button's listener.
   */
  private View viewDetail;

  @UiThread
  public CarFinanceCheckingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvApplyAmount = Utils.findRequiredViewAsType(source, R.id.manage_top_amount, "field 'mTvApplyAmount'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvTime'", TextView.class);
    // A single lookup supplies both the mBtnDetail field, after the Button type check, and the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_applay_detail, "field 'mBtnDetail' and method 'onClick'");
    target.mBtnDetail = Utils.castView(view, R.id.btn_applay_detail, "field 'mBtnDetail'", Button.class);
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment's handler takes no View, so the tapped view is dropped.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvApplyAmount = null;
    target.mTvMonth = null;
    target.mTvTime = null;
    target.mBtnDetail = null;

    viewDetail.setOnClickListener(null);
    viewDetail = null;

    this.target = null;
  }
}
