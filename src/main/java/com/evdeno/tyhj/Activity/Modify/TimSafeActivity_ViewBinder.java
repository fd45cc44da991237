/*
 * Gives ButterKnife a binder that, on each bind call, wires a TimSafeActivity's views and clicks
 * through a new TimSafeActivity_ViewBinding.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimSafeActivity_ViewBinder implements ViewBinder<TimSafeActivity> {
  @Override public Unbinder bind(Finder finder, TimSafeActivity target, Object source) {
    return new TimSafeActivity_ViewBinding<>(target, finder, source);
  }
}
