/*
 * Builds the CarNumBoundActivity binding for the given source and returns it as the Unbinder that
 * later clears those views.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarNumBoundActivity_ViewBinder implements ViewBinder<CarNumBoundActivity> {
  @Override
  public Unbinder bind(Finder finder, CarNumBoundActivity target, Object source) {
    return new CarNumBoundActivity_ViewBinding<>(target, finder, source);
  }
}
