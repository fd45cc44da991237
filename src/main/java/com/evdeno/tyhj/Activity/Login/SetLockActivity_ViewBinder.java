/*
 * Supplies ButterKnife with a SetLockActivity_ViewBinding for the target, which binds the views
 * and serves as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetLockActivity_ViewBinder implements ViewBinder<SetLockActivity> {
  @Override public Unbinder bind(Finder finder, SetLockActivity target, Object source) {
    return new SetLockActivity_ViewBinding<>(target, finder, source);
  }
}
