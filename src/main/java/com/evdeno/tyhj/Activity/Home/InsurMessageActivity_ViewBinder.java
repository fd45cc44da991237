/*
 * Builds the binding object for InsurMessageActivity and returns it as the Unbinder that later
 * detaches its views and click handlers.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsurMessageActivity_ViewBinder implements ViewBinder<InsurMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, InsurMessageActivity target, Object source) {
    return new InsurMessageActivity_ViewBinding<>(target, finder, source);
  }
}
