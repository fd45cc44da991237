/*
 * Hands ButterKnife a new CustomeInsuranActivty_ViewBinding for the given activity and source; the
 * returned Unbinder undoes it.
 */
package com.evdeno.tyhj.Activity.Insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomeInsuranActivty_ViewBinder implements ViewBinder<CustomeInsuranActivty> {
  @Override
  public Unbinder bind(Finder finder, CustomeInsuranActivty target, Object source) {
    return new CustomeInsuranActivty_ViewBinding<>(target, finder, source);
  }
}
