/*
 * Connects the MortagageActivity layout to its activity. The constructor looks up thirteen views
 * under source and stores them in target's fields. It also gives nine views a click listener that
 * passes each click to target.onClick, which must tell them apart by view id. Four of those
 * clickable views (title_iv_back, root, iv_qrcode, tv_protocol) have no field on target, so all
 * nine clickable views are also kept in private fields here. unbind works once after construction:
 * it nulls the target fields, removes the nine listeners and drops target.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class MortagageActivity_ViewBinding<T extends MortagageActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  protected T target;

  /**
   * Each view field below holds a clickable view only so that unbind can remove its listener;
   * nothing else reads them.
   */
  private View viewCarSerLable;

  private View viewBtnNext;

  private View viewBorrowReason;

  private View viewScan;

  private View viewProvance;

  private View viewTitleBack;

  private View viewRoot;

  private View viewQrcode;

  private View viewProtocol;

  public MortagageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted text only names the binding in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    // Lookup and cast are separate steps here because the same view is needed both as the typed
    // field and as the private listener holder.
    view = Utils.findRequiredView(source, R.id.tv_car_ser_lable, "field 'tv_car_ser_lable' and method 'onClick'");
    target.tv_car_ser_lable = Utils.castView(view, R.id.tv_car_ser_lable, "field 'tv_car_ser_lable'", TextView.class);
    viewCarSerLable = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, and otherwise calls doClick; every listener in this class hands the
    // view to the one target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_borrow_reason, "field 'tv_borrow_reason' and method 'onClick'");
    target.tv_borrow_reason = Utils.castView(view, R.id.tv_borrow_reason, "field 'tv_borrow_reason'", TextView.class);
    viewBorrowReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onClick'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_provance, "field 'tv_provance' and method 'onClick'");
    target.tv_provance = Utils.castView(view, R.id.tv_provance, "field 'tv_provance'", TextView.class);
    viewProvance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layout_provance = Utils.findRequiredViewAsType(source, R.id.layout_provance, "field 'layout_provance'", LinearLayout.class);
    target.et_expect_month = Utils.findRequiredViewAsType(source, R.id.et_expect_month, "field 'et_expect_month'", EditText.class);
    target.et_expect_amount = Utils.findRequiredViewAsType(source, R.id.et_expect_amount, "field 'et_expect_amount'", EditText.class);
    target.et_car_licence_number = Utils.findRequiredViewAsType(source, R.id.et_car_licence_number, "field 'et_car_licence_number'", EditText.class);
    // The field name and the layout id differ here; the binding follows the id cb_is_know, so
    // renaming that id in the layout means changing this line too.
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_is_know, "field 'cb_protocol'", CheckBox.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // From here on the views only take clicks: they get no field on target, only a private
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // R.id.root is a different id from R.id.root_view bound above; only root takes clicks.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    viewProtocol = view;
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
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target's fields lets the views be released even while the activity object is still
    // referenced.
    target.title = null;
    target.tv_car_ser_lable = null;
    target.btn_next = null;
    target.tv_borrow_reason = null;
    target.tv_scan = null;
    target.et_code = null;
    target.tv_provance = null;
    target.layout_provance = null;
    target.et_expect_month = null;
    target.et_expect_amount = null;
    target.et_car_licence_number = null;
    target.cb_protocol = null;
    target.root_view = null;

    // Each listener is removed before its reference is dropped, so a later click on a view that is
    // still attached cannot reach onClick on an unbound target.
    viewCarSerLable.setOnClickListener(null);
    viewCarSerLable = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBorrowReason.setOnClickListener(null);
    viewBorrowReason = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewProvance.setOnClickListener(null);
    viewProvance = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;

    this.target = null;
  }
}
