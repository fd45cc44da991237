/*
 * Builds an InsurPaySuccessActivity_ViewBinding, which does all the view lookups and click wiring
 * and is returned as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsurPaySuccessActivity_ViewBinder implements ViewBinder<InsurPaySuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, InsurPaySuccessActivity target, Object source) {
    return new InsurPaySuccessActivity_ViewBinding<>(target, finder, source);
  }
}
