/*
 * Lets ButterKnife bind a HardPaySuccessActivity by building the matching ViewBinding, which does
 * every lookup and is returned as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HardPaySuccessActivity_ViewBinder implements ViewBinder<HardPaySuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, HardPaySuccessActivity target, Object source) {
    return new HardPaySuccessActivity_ViewBinding<>(target, finder, source);
  }
}
