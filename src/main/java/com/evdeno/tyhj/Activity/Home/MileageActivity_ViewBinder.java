/*
 * Builds the binding object for MileageActivity and returns it as the Unbinder that later detaches
 * its views and click handlers.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MileageActivity_ViewBinder implements ViewBinder<MileageActivity> {
  @Override
  public Unbinder bind(Finder finder, MileageActivity target, Object source) {
    return new MileageActivity_ViewBinding<>(target, finder, source);
  }
}
