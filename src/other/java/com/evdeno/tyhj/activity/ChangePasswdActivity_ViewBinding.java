/*
 * Binds ChangePasswdActivity's title and three password EditText fields by id from the source
 * view. If any view is missing or has the wrong type, binding fails and the quoted field name
 * appears in the error. Unbind sets the fields back to null.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class ChangePasswdActivity_ViewBinding<T extends ChangePasswdActivity> implements Unbinder {
  protected T target;

  public ChangePasswdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.et_old_passwd = Utils.findRequiredViewAsType(source, R.id.et_old_passwd, "field 'et_old_passwd'", EditText.class);
    target.et_new_passwd = Utils.findRequiredViewAsType(source, R.id.et_new_passwd, "field 'et_new_passwd'", EditText.class);
    target.et_new_passwd_1 = Utils.findRequiredViewAsType(source, R.id.et_new_passwd_1, "field 'et_new_passwd_1'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind sets target to null at the end, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.et_old_passwd = null;
    target.et_new_passwd = null;
    target.et_new_passwd_1 = null;

    this.target = null;
  }
}
