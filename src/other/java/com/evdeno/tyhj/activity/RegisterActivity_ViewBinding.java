/*
 * Connects RegisterActivity to its layout: the constructor looks up three EditTexts into the
 * activity's fields and four clickable views whose clicks all go to target.onClick, and unbind
 * reverses each step. The findRequired lookups fail with the quoted field or method description
 * when an id is missing from source. unbind can run once; after it target is null and a second
 * call throws IllegalStateException.
 */
package com.evdeno.tyhj.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners and drop the
   * references.
   */
  private View viewGetCode;

  private View viewBack;

  private View viewRegister;

  private View viewProtocol;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEdPhone'", EditText.class);
    target.mEdPasswd = Utils.findRequiredViewAsType(source, R.id.et_register_passwd, "field 'mEdPasswd'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEdCode'", EditText.class);
    viewGetCode = Utils.findRequiredView(source, R.id.btn_register_get_code, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    viewGetCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewBack = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewRegister = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    viewRegister.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewProtocol = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    viewProtocol.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; the check makes a second unbind fail loudly instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdPhone = null;
    target.mEdPasswd = null;
    target.mEdCode = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;

    this.target = null;
  }
}
