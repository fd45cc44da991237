/*
 * Supplies ButterKnife with a RegisterActivity_ViewBinding for the target, which binds the views
 * and serves as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
