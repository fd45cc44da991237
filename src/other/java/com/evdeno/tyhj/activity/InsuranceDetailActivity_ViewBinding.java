/*
 * Connects InsuranceDetailActivity's annotated fields and back-button handler to views found under
 * the given root view. The constructor looks up each view by id and sets a click listener that
 * forwards to target.onClick. unbind undoes all of this and may run only once, because a second
 * call finds target already null and throws.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class InsuranceDetailActivity_ViewBinding<T extends InsuranceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131624245;

  public InsuranceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount, "field 'mTvInsuranceAmount'", TextView.class);
    target.mLLClamDetail = Utils.findRequiredViewAsType(source, R.id.ll_insurancec_clam_detail, "field 'mLLClamDetail'", LinearLayout.class);
    target.mLlInsuranceDetail = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'mLlInsuranceDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view2131624245 = view;
    // Clicks arrive through ButterKnife's DebouncingOnClickListener, whose doClick passes the
    // clicked view to onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the fields below are already cleared by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and the listener stops the binding and the button from keeping references
    // into the activity.
    target.title = null;
    target.mTvCompanyName = null;
    target.mTvInsuranceAmount = null;
    target.mLLClamDetail = null;
    target.mLlInsuranceDetail = null;

    view2131624245.setOnClickListener(null);
    view2131624245 = null;

    this.target = null;
  }
}
