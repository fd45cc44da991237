/*
 * Gives ButterKnife the binding for MyCarActivity: bind creates a MyCarActivity_ViewBinding over
 * target and source and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCarActivity_ViewBinder implements ViewBinder<MyCarActivity> {
  @Override public Unbinder bind(Finder finder, MyCarActivity target, Object source) {
    return new MyCarActivity_ViewBinding<>(target, finder, source);
  }
}
