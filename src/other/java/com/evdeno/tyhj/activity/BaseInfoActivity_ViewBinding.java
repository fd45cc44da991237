/*
 * Connects the views of the basic-info screen to fields of a BaseInfoActivity and sends clicks on
 * seven views to its onClick(View). The constructor looks up each view in the source hierarchy by
 * id, casts it to the field's declared type and stores it in the target. Views that take clicks
 * are also kept in private fields so that unbind can detach their listeners. unbind is meant to
 * run once after the constructor: it nulls the target's view fields and removes every listener set
 * here, and a second call throws IllegalStateException.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.widget.MyEditText;
import com.evdeno.tyhj.widget.MyTextView;

public class BaseInfoActivity_ViewBinding<T extends BaseInfoActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, and that null is what marks the bindings as gone; a second
   * unbind checks it and throws.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in
   * target.et_address.
   */
  private View viewAddress;

  private View viewEducation;

  private View viewMaritalStatus;

  /**
   * The two id-card frames, the save button and the back arrow have no matching field on the
   * target, so these private references are the only handles unbind has to them.
   */
  private View viewIdA;

  private View viewIdB;

  private View viewSave;

  private View viewBack;

  public BaseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.mIvIda = Utils.findRequiredViewAsType(source, R.id.iv_id_a, "field 'mIvIda'", ImageView.class);
    target.mIvIdb = Utils.findRequiredViewAsType(source, R.id.iv_id_b, "field 'mIvIdb'", ImageView.class);
    target.et_realName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'et_realName'", MyEditText.class);
    target.et_identityCard = Utils.findRequiredViewAsType(source, R.id.et_identityCard, "field 'et_identityCard'", MyEditText.class);
    // et_address is both a field and a click source, so it is found once as a plain View, then
    // cast into the field, then kept for unbind; the description string names both uses.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'onClick'");
    target.et_address = Utils.castView(view, R.id.et_address, "field 'et_address'", MyTextView.class);
    viewAddress = view;
    // The debouncing listener from Butterknife drops rapid repeat taps before calling doClick;
    // target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tv_education' and method 'onClick'");
    target.tv_education = Utils.castView(view, R.id.tv_education, "field 'tv_education'", MyTextView.class);
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maritalStatus, "field 'tv_maritalStatus' and method 'onClick'");
    target.tv_maritalStatus = Utils.castView(view, R.id.tv_maritalStatus, "field 'tv_maritalStatus'", MyTextView.class);
    viewMaritalStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'right'", TextView.class);
    // fl_id_a is bound only for its click, and the frame view itself arrives as v, so onClick has
    // to tell the sources apart by id.
    view = Utils.findRequiredView(source, R.id.fl_id_a, "method 'onClick'");
    viewIdA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_id_b, "method 'onClick'");
    viewIdB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIda = null;
    target.mIvIdb = null;
    target.et_realName = null;
    target.et_identityCard = null;
    target.et_address = null;
    target.et_address_detail = null;
    target.tv_education = null;
    target.tv_maritalStatus = null;
    target.title = null;
    target.right = null;

    // Each listener is detached before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the activity.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewMaritalStatus.setOnClickListener(null);
    viewMaritalStatus = null;
    viewIdA.setOnClickListener(null);
    viewIdA = null;
    viewIdB.setOnClickListener(null);
    viewIdB = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
