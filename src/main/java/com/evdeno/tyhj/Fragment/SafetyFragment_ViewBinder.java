/*
 * Factory that ButterKnife calls to create a SafetyFragment_ViewBinding connecting the fragment
 * target to views found through the finder.
 */
package com.evdeno.tyhj.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SafetyFragment_ViewBinder implements ViewBinder<SafetyFragment> {
  @Override public Unbinder bind(Finder finder, SafetyFragment target, Object source) {
    return new SafetyFragment_ViewBinding<>(target, finder, source);
  }
}
