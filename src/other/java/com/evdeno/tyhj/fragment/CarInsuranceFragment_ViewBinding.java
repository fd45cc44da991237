/*
 * Binds CarInsuranceFragment's four annotated views from the inflated layout and routes clicks on
 * the quote button and the car-info row to the fragment's onClick; unbind undoes both.
 */
package com.evdeno.tyhj.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.RoundImageView;

public class CarInsuranceFragment_ViewBinding<T extends CarInsuranceFragment>
    implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewCarInfo;

  private View viewGetPrice;

  public CarInsuranceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_car_insurance_photo, "field 'mIvPhoto'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_car_insurance_name, "field 'mTvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_insurance, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_insurance = Utils.findRequiredViewAsType(source, R.id.ll_no_insurance, "field 'll_no_insurance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_get_price, "method 'onClick'");
    viewGetPrice = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_info, "method 'onClick'");
    viewCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvName = null;
    target.recyclerView = null;
    target.ll_no_insurance = null;

    // Removing the listeners stops these views from holding a reference back to the fragment.
    viewGetPrice.setOnClickListener(null);
    viewGetPrice = null;
    viewCarInfo.setOnClickListener(null);
    viewCarInfo = null;

    this.target = null;
  }
}
