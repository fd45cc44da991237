/*
 * Binds the four TextViews of CarfinanceNeedSupplyFragment and routes clicks on its three buttons
 * to the fragment's single onClick, which switches on the view id. unbind clears the bound fields
 * and the listeners and may run only once.
 */
package com.evdeno.tyhj.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class CarfinanceNeedSupplyFragment_ViewBinding<T extends CarfinanceNeedSupplyFragment>
    implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each button is kept so unbind can remove the listener it was given.
   */
  private View viewNeedSupplyDone;
  private View viewNeedSupplying;
  private View viewApplyDetail;

  public CarfinanceNeedSupplyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this call fail at bind time; the quoted text
    // names the field in that error.
    target.mTvApplyAmount = Utils.findRequiredViewAsType(source, R.id.manage_top_amount, "field 'mTvApplyAmount'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvTime'", TextView.class);
    target.mTvNeedSupply = Utils.findRequiredViewAsType(source, R.id.tv_need_supply, "field 'mTvNeedSupply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_needsupply_done, "method 'onClick'");
    viewNeedSupplyDone = view;
    // All three buttons share one debounced listener shape that forwards to target.onClick, so the
    // fragment tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_needsupplying, "method 'onClick'");
    viewNeedSupplying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_applay_detail, "method 'onClick'");
    viewApplyDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvApplyAmount = null;
    target.mTvMonth = null;
    target.mTvTime = null;
    target.mTvNeedSupply = null;

    // Listeners are removed so the buttons stop referring to the fragment after it is unbound.
    viewNeedSupplyDone.setOnClickListener(null);
    viewNeedSupplyDone = null;
    viewNeedSupplying.setOnClickListener(null);
    viewNeedSupplying = null;
    viewApplyDetail.setOnClickListener(null);
    viewApplyDetail = null;

    this.target = null;
  }
}
