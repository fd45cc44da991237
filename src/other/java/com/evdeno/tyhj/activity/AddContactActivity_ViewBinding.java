/*
 * Wires AddContactActivity to its layout: the constructor finds each required view in source,
 * stores the typed ones in the activity's fields and attaches debouncing click listeners that all
 * forward to the activity's single onClick. It keeps its own references to the six clickable views
 * so that unbind can detach their listeners after nulling the activity fields. unbind may run only
 * once.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.widget.MyEditText;

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  protected T target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View viewContactPhone;

  private View viewRelation;

  private View viewContactNameIcon;

  private View viewBack;

  private View viewSave;

  private View viewContactName;

  public AddContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_contact_name, "field 'mEdName'", MyEditText.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_contact_phone, "field 'mEdPhone'", MyEditText.class);
    // tv_relation is both a field and a click target, so it is found once, cast to TextView for
    // the field, and kept as viewRelation for the listener.
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation' and method 'onClick'");
    target.mTvRelation = Utils.castView(view, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    viewRelation = view;
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // quick double tap, for example on save, does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCbKnow = Utils.findRequiredViewAsType(source, R.id.cb_know, "field 'mCbKnow'", CheckBox.class);
    target.mEdAddress = Utils.findRequiredViewAsType(source, R.id.ed_contact_address, "field 'mEdAddress'", MyEditText.class);
    // Views bound only for clicks are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_contact_name, "method 'onClick'");
    viewContactName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_name, "method 'onClick'");
    viewContactNameIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_phone, "method 'onClick'");
    viewContactPhone = view;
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
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.mEdName = null;
    target.mEdPhone = null;
    target.mTvRelation = null;
    target.mCbKnow = null;
    target.mEdAddress = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewRelation.setOnClickListener(null);
    viewRelation = null;
    viewContactName.setOnClickListener(null);
    viewContactName = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContactNameIcon.setOnClickListener(null);
    viewContactNameIcon = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewContactPhone.setOnClickListener(null);
    viewContactPhone = null;

    this.target = null;
  }
}
