/*
 * Creates a new BuyBoxActivity_ViewBinding from the target, finder and source on each bind call
 * and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyBoxActivity_ViewBinder implements ViewBinder<BuyBoxActivity> {
  @Override public Unbinder bind(Finder finder, BuyBoxActivity target, Object source) {
    return new BuyBoxActivity_ViewBinding<>(target, finder, source);
  }
}
