/*
 * Supplies InsuranceFragment's Unbinder by constructing an InsuranceFragment_ViewBinding for the
 * given target and source.
 */
package com.evdeno.tyhj.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsuranceFragment_ViewBinder implements ViewBinder<InsuranceFragment> {
  @Override public Unbinder bind(Finder finder, InsuranceFragment target, Object source) {
    return new InsuranceFragment_ViewBinding<>(target, finder, source);
  }
}
