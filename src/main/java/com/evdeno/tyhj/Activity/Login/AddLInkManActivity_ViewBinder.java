/*
 * Entry point for AddLInkManActivity view binding: bind hands target, finder and source to a new
 * AddLInkManActivity_ViewBinding.
 */
package com.evdeno.tyhj.Activity.Login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddLInkManActivity_ViewBinder implements ViewBinder<AddLInkManActivity> {
  @Override
  public Unbinder bind(Finder finder, AddLInkManActivity target, Object source) {
    return new AddLInkManActivity_ViewBinding<>(target, finder, source);
  }
}
