/*
 * Gives ButterKnife a factory that binds a SaoActivity by building a SaoActivity_ViewBinding for
 * the target and source.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SaoActivity_ViewBinder implements ViewBinder<SaoActivity> {
  @Override public Unbinder bind(Finder finder, SaoActivity target, Object source) {
    return new SaoActivity_ViewBinding<>(target, finder, source);
  }
}
