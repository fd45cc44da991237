/*
 * Creates the HardDetailActivity_ViewBinding for the given finder, target and source; that object
 * later clears the bindings.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HardDetailActivity_ViewBinder implements ViewBinder<HardDetailActivity> {
  @Override public Unbinder bind(Finder finder, HardDetailActivity target, Object source) {
    return new HardDetailActivity_ViewBinding<>(target, finder, source);
  }
}
