/*
 * Entry point for LeadActivity view binding; bind creates a LeadActivity_ViewBinding for the given
 * target, finder and source.
 */
package com.evdeno.tyhj.Activity.Login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeadActivity_ViewBinder implements ViewBinder<LeadActivity> {
  @Override
  public Unbinder bind(Finder finder, LeadActivity target, Object source) {
    return new LeadActivity_ViewBinding<>(target, finder, source);
  }
}
