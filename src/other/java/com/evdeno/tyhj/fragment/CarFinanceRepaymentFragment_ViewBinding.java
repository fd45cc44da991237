/*
 * Connects the fragment's views to their fields by id and routes clicks on the "more" row and both
 * detail buttons to the fragment's onClick. The constructor fails through Utils.findRequiredView
 * if any id is absent from source. It also keeps each clickable view so that unbind can detach its
 * listener. unbind nulls every bound field and listener, and a second call throws
 * IllegalStateException.
 */
package com.evdeno.tyhj.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.GradationScrollView;

/**
 * The type parameter lets the same binding fill the fields of any subclass of the fragment.
 */
public class CarFinanceRepaymentFragment_ViewBinding<T extends CarFinanceRepaymentFragment> implements Unbinder {
  protected T target;

  private View moreClickView;

  private View detailClickView;

  private View detailClickView2;

  public CarFinanceRepaymentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.loadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_finance_list, "field 'loadMoreRecyclerView'", RecyclerView.class);
    // One view serves both as moreLayout and as a click source, so it is looked up once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.car_finance_more, "field 'moreLayout' and method 'onClick'");
    target.moreLayout = Utils.castView(view, R.id.car_finance_more, "field 'moreLayout'", RelativeLayout.class);
    moreClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the
    // clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.car_finance_more_num = Utils.findRequiredViewAsType(source, R.id.car_finance_more_num, "field 'car_finance_more_num'", TextView.class);
    target.mTvApplyAmount = Utils.findRequiredViewAsType(source, R.id.manage_top_amount, "field 'mTvApplyAmount'", TextView.class);
    target.mTvApplyAmount2 = Utils.findRequiredViewAsType(source, R.id.manage_top_amount2, "field 'mTvApplyAmount2'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.manage_car_finance_content, "field 'mLLContent'", LinearLayout.class);
    target.mLlExtendlimitChecking = Utils.findRequiredViewAsType(source, R.id.ll_extendlimit_checking, "field 'mLlExtendlimitChecking'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_test, "field 'layout'", RelativeLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", RelativeLayout.class);
    // The detail buttons have no fields; only their views are kept, so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_repayment_detail, "method 'onClick'");
    detailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repayment_detail2, "method 'onClick'");
    detailClickView2 = view;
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
    // target is set to null at the end of unbind, so this guard catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadMoreRecyclerView = null;
    target.moreLayout = null;
    target.car_finance_more_num = null;
    target.mTvApplyAmount = null;
    target.mTvApplyAmount2 = null;
    target.mTvMonth = null;
    target.mTvTime = null;
    target.scrollView = null;
    target.mLLContent = null;
    target.mLlExtendlimitChecking = null;
    target.layout = null;
    target.layout1 = null;

    // Listeners are removed before the views are dropped, so later clicks no longer reach the
    // fragment.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    detailClickView.setOnClickListener(null);
    detailClickView = null;
    detailClickView2.setOnClickListener(null);
    detailClickView2 = null;

    this.target = null;
  }
}
