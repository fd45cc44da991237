package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateLinkMan_ViewBinder implements ViewBinder<UpdateLinkMan> {
  /**
   * Returns the binding that fills UpdateLinkMan's views; its Unbinder reverses it.
   */
  @Override public Unbinder bind(Finder finder, UpdateLinkMan target, Object source) {
    return new UpdateLinkMan_ViewBinding<>(target, finder, source);
  }
}
