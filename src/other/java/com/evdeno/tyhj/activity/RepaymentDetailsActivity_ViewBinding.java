/*
 * Wires RepaymentDetailsActivity's views. The constructor finds each required view in the source
 * hierarchy, casts it onto a field of the target activity, and attaches debounced click listeners
 * to the apply button and the title back icon. Both listeners forward to the target's onClick.
 * unbind undoes this in reverse: it nulls the fields, detaches both listeners and drops target, so
 * each instance can be unbound only once.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class RepaymentDetailsActivity_ViewBinding<T extends RepaymentDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can still remove the listener after the target's button field has been
   * nulled.
   */
  private View applyView;

  private View backView;

  public RepaymentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_repayment_detail_bank = Utils.findRequiredViewAsType(source, R.id.tv_repayment_detail_bank, "field 'tv_repayment_detail_bank'", TextView.class);
    target.tv_repayment_detail_total = Utils.findRequiredViewAsType(source, R.id.tv_repayment_detail_total, "field 'tv_repayment_detail_total'", TextView.class);
    target.ll_fee_detaiLayout = Utils.findRequiredViewAsType(source, R.id.ll_fee_detaiLayout, "field 'll_fee_detaiLayout'", LinearLayout.class);
    // One lookup serves both the button field and its click handler, so the description names both
    // uses and a missing view reports each thing that needs it.
    view = Utils.findRequiredView(source, R.id.btn_repayment_apply, "field 'btn_repayment_apply' and method 'onClick'");
    target.btn_repayment_apply = Utils.castView(view, R.id.btn_repayment_apply, "field 'btn_repayment_apply'", Button.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_repayment_details, "field 'rootView'", RelativeLayout.class);
    target.tv_repayment_detail_total_need = Utils.findRequiredViewAsType(source, R.id.tv_repayment_detail_total_need, "field 'tv_repayment_detail_total_need'", TextView.class);
    // The back icon has no field on the target, so this binding holds the only reference needed to
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    backView = view;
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
    // target is set to null at the end of unbind, so a second call fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_repayment_detail_bank = null;
    target.tv_repayment_detail_total = null;
    target.ll_fee_detaiLayout = null;
    target.btn_repayment_apply = null;
    target.title = null;
    target.rootView = null;
    target.tv_repayment_detail_total_need = null;

    applyView.setOnClickListener(null);
    applyView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
