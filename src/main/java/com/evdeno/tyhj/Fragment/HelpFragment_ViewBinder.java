/*
 * Lets ButterKnife bind a HelpFragment by building a HelpFragment_ViewBinding for the given
 * target, finder and source, and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpFragment_ViewBinder implements ViewBinder<HelpFragment> {
  @Override public Unbinder bind(Finder finder, HelpFragment target, Object source) {
    return new HelpFragment_ViewBinding<>(target, finder, source);
  }
}
