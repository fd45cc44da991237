/*
 * Supplies InsurFragment's Unbinder by constructing an InsurFragment_ViewBinding, which looks up
 * and assigns the fragment's views.
 */
package com.evdeno.tyhj.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsurFragment_ViewBinder implements ViewBinder<InsurFragment> {
  @Override public Unbinder bind(Finder finder, InsurFragment target, Object source) {
    return new InsurFragment_ViewBinding<>(target, finder, source);
  }
}
