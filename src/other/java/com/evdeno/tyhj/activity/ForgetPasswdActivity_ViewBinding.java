/*
 * Connects ForgetPasswdActivity's annotated fields and onClick handler to the inflated layout. The
 * constructor looks up the title, phone, password and code views, then wires the captcha, back and
 * submit views to target.onClick through debouncing listeners. The three clickable views are kept
 * in fields so that unbind can detach their listeners and clear every reference; unbind may run
 * only once.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class ForgetPasswdActivity_ViewBinding<T extends ForgetPasswdActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View captchaButton;
  private View backButton;

  private View submitButton;

  public ForgetPasswdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdPhone'", EditText.class);
    target.mEdPasswd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEdPasswd'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdCode'", EditText.class);
    View view;
    // The code button is both a field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_register_get_code, "field 'mIvCode' and method 'onClick'");
    target.mIvCode = Utils.castView(view, R.id.btn_register_get_code, "field 'mIvCode'", TextView.class);
    captchaButton = view;
    // Butter Knife's debouncing listener ignores further clicks until the first one has been
    // handled, so a quick double tap sends only one captcha request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitButton = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.mEdPhone = null;
    target.mEdPasswd = null;
    target.mEdCode = null;
    target.mIvCode = null;

    captchaButton.setOnClickListener(null);
    captchaButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;

    this.target = null;
  }
}
