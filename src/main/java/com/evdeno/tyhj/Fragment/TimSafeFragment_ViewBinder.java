/*
 * Lets ButterKnife bind a TimSafeFragment by building a TimSafeFragment_ViewBinding for the given
 * target, finder and source, and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimSafeFragment_ViewBinder implements ViewBinder<TimSafeFragment> {
  @Override public Unbinder bind(Finder finder, TimSafeFragment target, Object source) {
    return new TimSafeFragment_ViewBinding<>(target, finder, source);
  }
}
