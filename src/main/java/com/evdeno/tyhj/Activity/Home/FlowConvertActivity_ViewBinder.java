/*
 * Gives ButterKnife the binding for FlowConvertActivity: bind builds a
 * FlowConvertActivity_ViewBinding, which fills the fields and acts as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlowConvertActivity_ViewBinder implements ViewBinder<FlowConvertActivity> {
  @Override public Unbinder bind(Finder finder, final FlowConvertActivity target, Object source) {
    return new FlowConvertActivity_ViewBinding<>(target, finder, source);
  }
}
