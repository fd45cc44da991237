/*
 * Hands ButterKnife a new AdvanceInsurActivity_ViewBinding for the given activity and source; the
 * returned Unbinder undoes it.
 */
package com.evdeno.tyhj.Activity.Insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvanceInsurActivity_ViewBinder implements ViewBinder<AdvanceInsurActivity> {
  @Override
  public Unbinder bind(Finder finder, AdvanceInsurActivity target, Object source) {
    return new AdvanceInsurActivity_ViewBinding<>(target, finder, source);
  }
}
