/*
 * Lets ButterKnife bind a SelectKindActivity by creating a SelectKindActivity_ViewBinding for the
 * given finder and source.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectKindActivity_ViewBinder implements ViewBinder<SelectKindActivity> {
  @Override public Unbinder bind(Finder finder, SelectKindActivity target, Object source) {
    return new SelectKindActivity_ViewBinding<>(target, finder, source);
  }
}
