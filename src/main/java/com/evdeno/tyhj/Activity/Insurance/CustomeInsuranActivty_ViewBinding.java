/*
 * Connects the insurance customisation screen's views to its activity and routes their clicks. The
 * constructor asks the Finder for each required view in source, casts it to the field's type and
 * assigns it on target. Eleven of those views are also kept in private fields and given a
 * DebouncingOnClickListener that forwards to target.onClick. unbind undoes this: it nulls every
 * target field, removes the eleven listeners through the kept references, then clears target so
 * that a second unbind throws. unbind is only valid after the constructor has run.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.ToggleButton;

public class CustomeInsuranActivty_ViewBinding<T extends CustomeInsuranActivty> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null at the end of unbind, and that null
   * is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the other private View fields hold the clickable views. unbind nulls the
   * activity's fields before it removes listeners, so it needs these separate references to reach
   * the views.
   */
  private View view2131559899;

  private View view2131558610;

  private View view2131558612;

  private View view2131558615;

  private View view2131558618;

  private View view2131558621;

  private View view2131558627;

  private View view2131558629;

  private View view2131558636;

  private View view2131558608;

  private View view2131558624;

  @UiThread
  public CustomeInsuranActivty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views take two steps, findRequiredView and then castView, so the same uncast View
    // can be stored for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131559899 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same target.onClick and pass the clicked view as p0, which
        // is the only way the activity can tell the sources apart.
        target.onClick(p0);
      }
    });
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.ivCar = finder.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
    target.tvInsurPlate = finder.findRequiredViewAsType(source, R.id.tv_insur_plate, "field 'tvInsurPlate'", TextView.class);
    target.tvInsurName = finder.findRequiredViewAsType(source, R.id.tv_insur_name, "field 'tvInsurName'", TextView.class);
    target.tvInsurType = finder.findRequiredViewAsType(source, R.id.tv_insur_type, "field 'tvInsurType'", TextView.class);
    // The cast is to the app's own com.evdeno.tyhj.View.ToggleButton class, not the Android widget
    // of that name. A layout view of a different class fails here.
    target.tbInsureCheliang = finder.findRequiredViewAsType(source, R.id.tb_insure_cheliang, "field 'tbInsureCheliang'", ToggleButton.class);
    target.ivInsureDisan = finder.findRequiredViewAsType(source, R.id.iv_insure_disan, "field 'ivInsureDisan'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_insure_disan, "field 'llInsureDisan' and method 'onClick'");
    target.llInsureDisan = finder.castView(view, R.id.ll_insure_disan, "field 'llInsureDisan'", LinearLayout.class);
    view2131558610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInsureDisan = finder.findRequiredViewAsType(source, R.id.tv_insure_disan, "field 'tvInsureDisan'", TextView.class);
    target.ivsy = finder.findRequiredViewAsType(source, R.id.ivsy, "field 'ivsy'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_insure_disan, "field 'rlInsureDisan' and method 'onClick'");
    target.rlInsureDisan = finder.castView(view, R.id.rl_insure_disan, "field 'rlInsureDisan'", RelativeLayout.class);
    view2131558612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_insure_quanche, "field 'llInsureQuanche' and method 'onClick'");
    target.llInsureQuanche = finder.castView(view, R.id.ll_insure_quanche, "field 'llInsureQuanche'", LinearLayout.class);
    view2131558615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name ivQuanche differs from the layout id iv_insure_quanche. The id in the lookup
    // decides which view is bound, not the field name.
    target.ivQuanche = finder.findRequiredViewAsType(source, R.id.iv_insure_quanche, "field 'ivQuanche'", ImageView.class);
    target.tbInsureQuanche = finder.findRequiredViewAsType(source, R.id.tb_insure_quanche, "field 'tbInsureQuanche'", ToggleButton.class);
    target.tvInsureSiji = finder.findRequiredViewAsType(source, R.id.tv_insure_siji, "field 'tvInsureSiji'", TextView.class);
    target.ivsj = finder.findRequiredViewAsType(source, R.id.ivsj, "field 'ivsj'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_insure_siji, "field 'rlInsureSiji' and method 'onClick'");
    target.rlInsureSiji = finder.castView(view, R.id.rl_insure_siji, "field 'rlInsureSiji'", RelativeLayout.class);
    view2131558618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInsureChenke = finder.findRequiredViewAsType(source, R.id.tv_insure_chenke, "field 'tvInsureChenke'", TextView.class);
    target.ivck = finder.findRequiredViewAsType(source, R.id.ivck, "field 'ivck'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_insure_chenke, "field 'rlInsureChenke' and method 'onClick'");
    target.rlInsureChenke = finder.castView(view, R.id.rl_insure_chenke, "field 'rlInsureChenke'", RelativeLayout.class);
    view2131558621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_insure_cheshen, "field 'llInsureCheshen' and method 'onClick'");
    target.llInsureCheshen = finder.castView(view, R.id.ll_insure_cheshen, "field 'llInsureCheshen'", LinearLayout.class);
    view2131558627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCheShen = finder.findRequiredViewAsType(source, R.id.iv_insure_cheshen, "field 'ivCheShen'", ImageView.class);
    target.tvInsureCheshen = finder.findRequiredViewAsType(source, R.id.tv_insure_cheshen, "field 'tvInsureCheshen'", TextView.class);
    target.ivSy = finder.findRequiredViewAsType(source, R.id.iv_sy, "field 'ivSy'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_insure_cheshen, "field 'rlInsureCheshen' and method 'onClick'");
    target.rlInsureCheshen = finder.castView(view, R.id.rl_insure_cheshen, "field 'rlInsureCheshen'", RelativeLayout.class);
    view2131558629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tbInsureSheshui = finder.findRequiredViewAsType(source, R.id.tb_insure_sheshui, "field 'tbInsureSheshui'", ToggleButton.class);
    target.tbInsureZiran = finder.findRequiredViewAsType(source, R.id.tb_insure_ziran, "field 'tbInsureZiran'", ToggleButton.class);
    target.tbInsureChesun = finder.findRequiredViewAsType(source, R.id.tb_insure_chesun, "field 'tbInsureChesun'", ToggleButton.class);
    // Despite its tb prefix, this view is cast to TextView, unlike the tb fields above that are
    // cast to ToggleButton.
    view = finder.findRequiredView(source, R.id.tb_insure_look, "field 'tbInsureLook' and method 'onClick'");
    target.tbInsureLook = finder.castView(view, R.id.tb_insure_look, "field 'tbInsureLook'", TextView.class);
    view2131558636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The update icon forwards to the same onClick as the rows and the title icon.
    view = finder.findRequiredView(source, R.id.iv_update, "field 'ivUpdate' and method 'onClick'");
    target.ivUpdate = finder.castView(view, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    view2131558608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llParent and the two fields after it are bound without a listener. Only rl_insure_boli,
    // below, gets one.
    target.llParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tbInsureJiaotong = finder.findRequiredViewAsType(source, R.id.tb_insure_jiaotong, "field 'tbInsureJiaotong'", ToggleButton.class);
    target.tvInsureBoli = finder.findRequiredViewAsType(source, R.id.tv_insure_boli, "field 'tvInsureBoli'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_insure_boli, "field 'rlInsureBoli' and method 'onClick'");
    target.rlInsureBoli = finder.castView(view, R.id.rl_insure_boli, "field 'rlInsureBoli'", RelativeLayout.class);
    view2131558624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of dereferencing null kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to the views. Any use of these fields
    // after unbind sees null.
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.ivCar = null;
    target.tvInsurPlate = null;
    target.tvInsurName = null;
    target.tvInsurType = null;
    target.tbInsureCheliang = null;
    target.ivInsureDisan = null;
    target.llInsureDisan = null;
    target.tvInsureDisan = null;
    target.ivsy = null;
    target.rlInsureDisan = null;
    target.llInsureQuanche = null;
    target.ivQuanche = null;
    target.tbInsureQuanche = null;
    target.tvInsureSiji = null;
    target.ivsj = null;
    target.rlInsureSiji = null;
    target.tvInsureChenke = null;
    target.ivck = null;
    target.rlInsureChenke = null;
    target.llInsureCheshen = null;
    target.ivCheShen = null;
    target.tvInsureCheshen = null;
    target.ivSy = null;
    target.rlInsureCheshen = null;
    target.tbInsureSheshui = null;
    target.tbInsureZiran = null;
    target.tbInsureChesun = null;
    target.tbInsureLook = null;
    target.ivUpdate = null;
    target.llParent = null;
    target.tbInsureJiaotong = null;
    target.tvInsureBoli = null;
    target.rlInsureBoli = null;

    // Each listener is removed through its kept reference and that reference is then dropped.
    // These anonymous listeners hold target, so removing them stops the views from keeping the
    // activity alive.
    view2131559899.setOnClickListener(null);
    view2131559899 = null;
    view2131558610.setOnClickListener(null);
    view2131558610 = null;
    view2131558612.setOnClickListener(null);
    view2131558612 = null;
    view2131558615.setOnClickListener(null);
    view2131558615 = null;
    view2131558618.setOnClickListener(null);
    view2131558618 = null;
    view2131558621.setOnClickListener(null);
    view2131558621 = null;
    view2131558627.setOnClickListener(null);
    view2131558627 = null;
    view2131558629.setOnClickListener(null);
    view2131558629 = null;
    view2131558636.setOnClickListener(null);
    view2131558636 = null;
    view2131558608.setOnClickListener(null);
    view2131558608 = null;
    view2131558624.setOnClickListener(null);
    view2131558624 = null;

    // Cleared last, so the listener removal above still runs. This null makes any later unbind
    // throw.
    this.target = null;
  }
}
