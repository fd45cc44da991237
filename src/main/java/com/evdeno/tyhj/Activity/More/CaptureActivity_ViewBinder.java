/*
 * Binds CaptureActivity by building a CaptureActivity_ViewBinding for it, and hands that binding
 * back as the Unbinder that later releases the views.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaptureActivity_ViewBinder implements ViewBinder<CaptureActivity> {
  @Override
  public Unbinder bind(Finder finder, CaptureActivity target, Object source) {
    return new CaptureActivity_ViewBinding<>(target, finder, source);
  }
}
