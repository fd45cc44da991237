/*
 * Gives ButterKnife the binding for MostActivity: bind creates a MostActivity_ViewBinding over
 * target and source and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostActivity_ViewBinder implements ViewBinder<MostActivity> {
  @Override public Unbinder bind(Finder finder, MostActivity target, Object source) {
    return new MostActivity_ViewBinding<>(target, finder, source);
  }
}
