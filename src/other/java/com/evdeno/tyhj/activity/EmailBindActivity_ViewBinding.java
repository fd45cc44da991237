/*
 * Connects EmailBindActivity to its layout. The constructor looks up each required view, assigns
 * it to the activity's fields and attaches debounced click listeners that all forward to the
 * single onClick. unbind reverses this and may run only once.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class EmailBindActivity_ViewBinding<T extends EmailBindActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewTitleRight;

  private View viewGetCode;

  private View viewBack;

  public EmailBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when a required view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.title_tv_right, "field 'mTvRight'", TextView.class);
    viewTitleRight = view;
    // Each clickable view forwards to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEdEmail'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field and only receives a listener.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewBack = view;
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
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mEdEmail = null;
    target.mEdCode = null;
    target.mTvGetCode = null;

    // Removing the listeners drops their references to target, and the views are then cleared.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
