/*
 * Wires ApplyRecordHolder's view fields to a row view. The constructor looks up each required view
 * by id in source and casts it to the field's type. unbind nulls the same fields and drops the
 * target, so the holder no longer references the row's views.
 */
package com.evdeno.tyhj.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class ApplyRecordHolder_ViewBinding<T extends ApplyRecordHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, so a
   * layout lacking any of these ids fails at construction.
   */
  public ApplyRecordHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.mBtnPlan = Utils.findRequiredViewAsType(source, R.id.btn_applay_record, "field 'mBtnPlan'", Button.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvName'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_shouldRepaymentDay, "field 'mTvDay'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call reaches this check and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.mBtnPlan = null;
    target.mTvName = null;
    target.mTvApplyTime = null;
    target.mTvAmount = null;
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mIvLogo = null;

    // This is done last, so the null check above only trips on a repeated unbind.
    this.target = null;
  }
}
