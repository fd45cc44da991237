/*
 * Lets ButterKnife bind a MostFragment by building a MostFragment_ViewBinding for the given
 * target, finder and source, and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostFragment_ViewBinder implements ViewBinder<MostFragment> {
  @Override public Unbinder bind(Finder finder, MostFragment target, Object source) {
    return new MostFragment_ViewBinding<>(target, finder, source);
  }
}
