package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateLinkManActivity_ViewBinder implements ViewBinder<UpdateLinkManActivity> {
  /**
   * Returns the binding that fills UpdateLinkManActivity's views; its Unbinder reverses it.
   */
  @Override public Unbinder bind(Finder finder, UpdateLinkManActivity target, Object source) {
    return new UpdateLinkManActivity_ViewBinding<>(target, finder, source);
  }
}
