/*
 * Lets ButterKnife bind FlowRecordActivity by creating a FlowRecordActivity_ViewBinding for the
 * given target and source, returned as its Unbinder.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlowRecordActivity_ViewBinder implements ViewBinder<FlowRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, FlowRecordActivity target, Object source) {
    return new FlowRecordActivity_ViewBinding<>(target, finder, source);
  }
}
