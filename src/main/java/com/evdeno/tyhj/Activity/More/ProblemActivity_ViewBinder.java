/*
 * Hands ProblemActivity and its view source to ProblemActivity_ViewBinding, returning the Unbinder
 * that later releases those bindings.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemActivity_ViewBinder implements ViewBinder<ProblemActivity> {
  @Override
  public Unbinder bind(Finder finder, ProblemActivity target, Object source) {
    return new ProblemActivity_ViewBinding<>(target, finder, source);
  }
}
