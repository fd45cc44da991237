/*
 * Creates the InsuredActivity_ViewBinding that binds the activity's views and serves as its
 * Unbinder.
 */
package com.evdeno.tyhj.Activity.Insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsuredActivity_ViewBinder implements ViewBinder<InsuredActivity> {
  @Override
  public Unbinder bind(Finder finder, InsuredActivity target, Object source) {
    return new InsuredActivity_ViewBinding<>(target, finder, source);
  }
}
