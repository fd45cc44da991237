/*
 * Returns a LockPatterActivity_ViewBinding for the given activity and source; its Unbinder
 * releases those views and listeners.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LockPatterActivity_ViewBinder implements ViewBinder<LockPatterActivity> {
  @Override
  public Unbinder bind(Finder finder, LockPatterActivity target, Object source) {
    return new LockPatterActivity_ViewBinding<>(target, finder, source);
  }
}
