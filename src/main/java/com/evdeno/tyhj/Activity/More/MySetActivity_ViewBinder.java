/*
 * Creates a MySetActivity_ViewBinding that links MySetActivity's fields and clicks to the views
 * found in source.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySetActivity_ViewBinder implements ViewBinder<MySetActivity> {
  @Override
  public Unbinder bind(Finder finder, MySetActivity target, Object source) {
    return new MySetActivity_ViewBinding<>(target, finder, source);
  }
}
