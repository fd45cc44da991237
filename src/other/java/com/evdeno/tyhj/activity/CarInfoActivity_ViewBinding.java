/*
 * Binds the views of the car-info layout to fields of a CarInfoActivity and routes clicks on nine
 * of those views to its onClick(View). The constructor looks up each view by resource id in the
 * source hierarchy. It assigns typed views to the target's fields. For each clickable view it
 * keeps a private reference and installs a debouncing listener. unbind() undoes all of this and
 * may run only once after construction, since it clears the target and a second call throws.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

/**
 * The type parameter lets the same binding serve any subclass of CarInfoActivity.
 */
public class CarInfoActivity_ViewBinding<T extends CarInfoActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), and unbind() uses null to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Each clickable view is kept here so that unbind() can detach its listener, including views
   * that have no matching field on the target.
   */
  private View titleRightView;

  private View carChoseView;

  private View provanceView;

  private View registerTimeView;

  private View backView;

  private View saveButton;

  private View engineTipsView;

  private View frameTipsView;

  private View carCamView;

  /**
   * Missing or wrongly typed views make the Utils lookups throw. The description strings passed to
   * them only name the field or method in that error.
   */
  public CarInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_tv_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one before
    // calling doClick. Every listener forwards to the same onClick, so the activity must tell
    // views apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_info_chose, "field 'mTvCar' and method 'onClick'");
    target.mTvCar = Utils.castView(view, R.id.car_info_chose, "field 'mTvCar'", TextView.class);
    carChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provance, "field 'mTvProvance' and method 'onClick'");
    target.mTvProvance = Utils.castView(view, R.id.tv_provance, "field 'mTvProvance'", TextView.class);
    provanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These input fields and layouts are only assigned, with no listener, so they have no private
    // reference to clean up later.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.car_info_number, "field 'mTvNum'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.car_info_code, "field 'mEdCode'", EditText.class);
    target.mEdEngineNum = Utils.findRequiredViewAsType(source, R.id.car_info_engine_num, "field 'mEdEngineNum'", EditText.class);
    target.mEdKm = Utils.findRequiredViewAsType(source, R.id.et_km, "field 'mEdKm'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_car_info, "field 'rootView'", RelativeLayout.class);
    target.layout_provance = Utils.findRequiredViewAsType(source, R.id.layout_provance, "field 'layout_provance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.car_info_register_time, "field 'mTvRegisterTime' and method 'onClick'");
    target.mTvRegisterTime = Utils.castView(view, R.id.car_info_register_time, "field 'mTvRegisterTime'", TextView.class);
    registerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.car_info_top_tips, "field 'mTvTips'", TextView.class);
    // The back, save, tips and camera views are bound only for clicks. The private field is the
    // binding's sole reference to each of them.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_save, "method 'onClick'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_engine_tips, "method 'onClick'");
    engineTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_frame_tips, "method 'onClick'");
    frameTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_cam, "method 'onClick'");
    carCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind() twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields stops the activity from holding onto the view hierarchy
    // after unbinding.
    target.title = null;
    target.title_right = null;
    target.mTvCar = null;
    target.mTvProvance = null;
    target.mTvNum = null;
    target.mEdCode = null;
    target.mEdEngineNum = null;
    target.mEdKm = null;
    target.rootView = null;
    target.layout_provance = null;
    target.mTvRegisterTime = null;
    target.mTvTips = null;

    // The listeners capture the target, so each one is detached before its reference is dropped.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    carChoseView.setOnClickListener(null);
    carChoseView = null;
    provanceView.setOnClickListener(null);
    provanceView = null;
    registerTimeView.setOnClickListener(null);
    registerTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    engineTipsView.setOnClickListener(null);
    engineTipsView = null;
    frameTipsView.setOnClickListener(null);
    frameTipsView = null;
    carCamView.setOnClickListener(null);
    carCamView = null;

    // Clearing the target last marks the bindings as released, which the guard above checks on any
    // later call.
    this.target = null;
  }
}
