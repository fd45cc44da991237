/*
 * Builds the view binding for an addMyCarActivity by creating an addMyCarActivity_ViewBinding over
 * the given finder and source.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class addMyCarActivity_ViewBinder implements ViewBinder<addMyCarActivity> {
  @Override public Unbinder bind(Finder finder, addMyCarActivity target, Object source) {
    return new addMyCarActivity_ViewBinding<>(target, finder, source);
  }
}
