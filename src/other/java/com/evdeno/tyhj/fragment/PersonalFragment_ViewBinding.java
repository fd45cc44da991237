/*
 * Binds PersonalFragment to its layout. mTvLogin is looked up as a TextView. Ten menu views each
 * get a debouncing listener that forwards to target.onClick, which chooses the action by the
 * clicked view's id. unbind clears the label field, removes every listener and drops each held
 * view, then clears target so that a second call throws.
 */
package com.evdeno.tyhj.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  /**
   * Each click-bound view is kept in its own field only so unbind can remove its listener; the
   * fragment itself holds none of these views.
   */
  private View baseInfoView;

  private View bankView;

  private View couponView;

  private View loginView;

  private View settingView;

  private View applyRecordView;

  private View hardwareView;

  private View insuranceOrderView;

  private View addressView;

  private View myCarView;

  /**
   * target is final so the anonymous listeners can capture it; each listener passes the clicked
   * view on unchanged, so onClick sees the real id.
   */
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_persona_login, "field 'mTvLogin'", TextView.class);
    // The "method 'onClick'" text names this binding in the library's error if the id is missing
    // from the source view.
    view = Utils.findRequiredView(source, R.id.tv_personal_baseinfo, "method 'onClick'");
    baseInfoView = view;
    // The library's debouncing listener ignores a tap that follows another too quickly, so a
    // double tap doesn't start two screens or two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_bank, "method 'onClick'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_record, "method 'onClick'");
    applyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hardware, "method 'onClick'");
    hardwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insurance_order, "method 'onClick'");
    insuranceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_car, "method 'onClick'");
    myCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Listeners are removed before the references are nulled; otherwise nothing could detach them,
   * and the views would keep target alive through the anonymous listeners.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLogin = null;

    baseInfoView.setOnClickListener(null);
    baseInfoView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    applyRecordView.setOnClickListener(null);
    applyRecordView = null;
    hardwareView.setOnClickListener(null);
    hardwareView = null;
    insuranceOrderView.setOnClickListener(null);
    insuranceOrderView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    myCarView.setOnClickListener(null);
    myCarView = null;

    // Cleared last; the null check at the top then makes a repeated unbind fail with a clear
    // message instead of dereferencing fields that are already null.
    this.target = null;
  }
}
