/*
 * Builds the binding object for MyMessageActivity and returns it as the Unbinder that later
 * detaches its views and click handlers.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMessageActivity_ViewBinder implements ViewBinder<MyMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMessageActivity target, Object source) {
    return new MyMessageActivity_ViewBinding<>(target, finder, source);
  }
}
