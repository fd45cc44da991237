/*
 * Builds the MySafetyActivity binding for a target and view source and returns it as the Unbinder
 * that later clears it.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySafetyActivity_ViewBinder implements ViewBinder<MySafetyActivity> {
  @Override
  public Unbinder bind(Finder finder, MySafetyActivity target, Object source) {
    return new MySafetyActivity_ViewBinding<>(target, finder, source);
  }
}
