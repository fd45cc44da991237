/*
 * Creates a new ActiveMessageActivity_ViewBinding from the target, finder and source on each bind
 * call and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActiveMessageActivity_ViewBinder implements ViewBinder<ActiveMessageActivity> {
  @Override public Unbinder bind(Finder finder, ActiveMessageActivity target, Object source) {
    return new ActiveMessageActivity_ViewBinding<>(target, finder, source);
  }
}
