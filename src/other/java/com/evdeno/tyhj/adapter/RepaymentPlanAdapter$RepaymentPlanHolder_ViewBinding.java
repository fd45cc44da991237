/*
 * Generated ButterKnife binding for a repayment plan row holder. The constructor looks up each
 * required view in the row by id and stores it in the holder's package-visible fields, and unbind
 * clears them again. Construction must come before unbind, and unbind can run once: a second call
 * finds target null and throws.
 */
package com.evdeno.tyhj.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class RepaymentPlanAdapter$RepaymentPlanHolder_ViewBinding<T extends RepaymentPlanAdapter.RepaymentPlanHolder>
  implements Unbinder
{
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class fails here, naming the
   * quoted field, before the holder is ever used.
   */
  public RepaymentPlanAdapter$RepaymentPlanHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", RelativeLayout.class);
    target.top = Utils.findRequiredView(view, R.id.top, "field 'top'");
    target.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
    target.tv_reapyment_tirm = Utils.findRequiredViewAsType(view, R.id.tv_reapyment_tirm, "field 'tv_reapyment_tirm'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_repayment_status = Utils.findRequiredViewAsType(view, R.id.tv_repayment_status, "field 'tv_repayment_status'", TextView.class);
    target.tv_repayment_amount = Utils.findRequiredViewAsType(view, R.id.tv_repayment_amount, "field 'tv_repayment_amount'", TextView.class);
    target.tv_interest = Utils.findRequiredViewAsType(view, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    target.ll_repayment_zhanqi = Utils.findRequiredViewAsType(view, R.id.ll_repayment_zhanqi, "field 'll_repayment_zhanqi'", LinearLayout.class);
    target.btn_repayment_apply = Utils.findRequiredViewAsType(view, R.id.btn_repayment_apply, "field 'btn_repayment_apply'", Button.class);
    target.btn_repayment_zhanqi = Utils.findRequiredViewAsType(view, R.id.btn_repayment_zhanqi, "field 'btn_repayment_zhanqi'", Button.class);
  }

  @Override
  public void unbind()
  {
    // Copying to a local lets the field be cleared at the end while the views are nulled through
    // the same reference.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.root = null;
    target.top = null;
    target.line = null;
    target.tv_reapyment_tirm = null;
    target.tv_state = null;
    target.tv_repayment_status = null;
    target.tv_repayment_amount = null;
    target.tv_interest = null;
    target.ll_repayment_zhanqi = null;
    target.btn_repayment_apply = null;
    target.btn_repayment_zhanqi = null;
    this.target = null;
  }
}
