/*
 * Connects NstalmentActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id in source, casts the view to the field's widget type and stores it
 * on target. Nine views also get a DebouncingOnClickListener that forwards to target.onClick, and
 * those views are kept in private fields so unbind can remove the listeners later. unbind reverses
 * every assignment and can run only once: afterwards target is null and a second call throws.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

/**
 * Generic over T so that a subclass of NstalmentActivity is bound by the same code.
 */
public class NstalmentActivity_ViewBinding<T extends NstalmentActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View here keeps a view that had a listener attached, only so unbind can clear it;
   * views bound just to a field, such as the amount box, are not kept.
   */
  private View viewApply;

  private View viewQrcodeIcon;

  private View viewColorOutside;

  private View viewColorInside;

  private View viewCarSeries;

  private View viewUsefor;

  private View viewQrcodeText;

  private View viewBack;

  private View viewProtocol;

  /**
   * Each lookup throws if its id is not under source, with the description string in the message,
   * so a layout missing any of these ids fails during binding rather than at first use.
   */
  public NstalmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field assignment and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_car_ser_lable, "field 'tv_car_ser_lable' and method 'onClick'");
    target.tv_car_ser_lable = Utils.castView(view, R.id.tv_car_ser_lable, "field 'tv_car_ser_lable'", TextView.class);
    viewCarSeries = view;
    // DebouncingOnClickListener ignores a repeat click that comes before it re-enables itself, so
    // rapid taps reach onClick once; doClick passes the clicked view on, and onClick uses its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_color_outside, "field 'tv_car_color_outside' and method 'onClick'");
    target.tv_car_color_outside = Utils.castView(view, R.id.tv_car_color_outside, "field 'tv_car_color_outside'", TextView.class);
    viewColorOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_color_inside, "field 'tv_car_color_inside' and method 'onClick'");
    target.tv_car_color_inside = Utils.castView(view, R.id.tv_car_color_inside, "field 'tv_car_color_inside'", TextView.class);
    viewColorInside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usefor, "field 'tv_usefor' and method 'onClick'");
    target.tv_usefor = Utils.castView(view, R.id.tv_usefor, "field 'tv_usefor'", TextView.class);
    viewUsefor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_apply_amount = Utils.findRequiredViewAsType(source, R.id.ed_apply_amount, "field 'ed_apply_amount'", EditText.class);
    target.ed_apply_month = Utils.findRequiredViewAsType(source, R.id.ed_apply_month, "field 'ed_apply_month'", EditText.class);
    // The tv_qrcode id is stored in the tv_store field; the id, not the field name, decides which
    // view is bound.
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "field 'tv_store' and method 'onClick'");
    target.tv_store = Utils.castView(view, R.id.tv_qrcode, "field 'tv_store'", TextView.class);
    viewQrcodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_applay, "field 'btn_apply' and method 'onClick'");
    target.btn_apply = Utils.castView(view, R.id.btn_applay, "field 'btn_apply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are field bindings only, with no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_is_know, "field 'cb_protocol'", CheckBox.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.activity_nstalment, "field 'root_view'", RelativeLayout.class);
    // The back, QR-icon and agreement views are bound for clicks only; no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
    viewQrcodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    viewProtocol = view;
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
    // Guards against a second unbind, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its widget references after unbinding.
    target.tv_car_ser_lable = null;
    target.tv_car_color_outside = null;
    target.tv_car_color_inside = null;
    target.tv_usefor = null;
    target.ed_apply_amount = null;
    target.ed_apply_month = null;
    target.tv_store = null;
    target.btn_apply = null;
    target.title = null;
    target.et_code = null;
    target.cb_protocol = null;
    target.root_view = null;

    // Listeners are removed before the saved views are released, so a later click can no longer
    // reach the activity.
    viewCarSeries.setOnClickListener(null);
    viewCarSeries = null;
    viewColorOutside.setOnClickListener(null);
    viewColorOutside = null;
    viewColorInside.setOnClickListener(null);
    viewColorInside = null;
    viewUsefor.setOnClickListener(null);
    viewUsefor = null;
    viewQrcodeText.setOnClickListener(null);
    viewQrcodeText = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQrcodeIcon.setOnClickListener(null);
    viewQrcodeIcon = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;

    this.target = null;
  }
}
