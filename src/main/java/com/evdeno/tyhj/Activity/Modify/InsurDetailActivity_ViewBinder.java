/*
 * Hands Butterknife a factory for InsurDetailActivity: each bind call builds a fresh binding that
 * wires the target's views and serves as its Unbinder.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsurDetailActivity_ViewBinder implements ViewBinder<InsurDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, InsurDetailActivity target, Object source) {
    return new InsurDetailActivity_ViewBinding<>(target, finder, source);
  }
}
