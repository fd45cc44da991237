/*
 * Supplies the binder for RegistSuccessActivity; each bind call returns a new
 * RegistSuccessActivity_ViewBinding for the given source as its Unbinder.
 */
package com.evdeno.tyhj.Activity.Login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistSuccessActivity_ViewBinder implements ViewBinder<RegistSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistSuccessActivity target, Object source) {
    return new RegistSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
