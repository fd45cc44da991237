/*
 * Supplies the binder for NewPassWordActivity; each bind call builds a new
 * NewPassWordActivity_ViewBinding over the given source and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewPassWordActivity_ViewBinder implements ViewBinder<NewPassWordActivity> {
  @Override
  public Unbinder bind(Finder finder, NewPassWordActivity target, Object source) {
    return new NewPassWordActivity_ViewBinding<>(target, finder, source);
  }
}
