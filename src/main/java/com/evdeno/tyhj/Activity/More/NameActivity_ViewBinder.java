/*
 * Hands NameActivity and its view source to NameActivity_ViewBinding, returning the Unbinder that
 * later releases those bindings.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NameActivity_ViewBinder implements ViewBinder<NameActivity> {
  @Override
  public Unbinder bind(Finder finder, NameActivity target, Object source) {
    return new NameActivity_ViewBinding<>(target, finder, source);
  }
}
