/*
 * Gives ButterKnife the binding for FlowPayActivity: bind builds a FlowPayActivity_ViewBinding,
 * which fills the fields and acts as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlowPayActivity_ViewBinder implements ViewBinder<FlowPayActivity> {
  @Override public Unbinder bind(Finder finder, final FlowPayActivity target, Object source) {
    return new FlowPayActivity_ViewBinding<>(target, finder, source);
  }
}
