/*
 * Lets ButterKnife bind a NoBoundActivity by building a NoBoundActivity_ViewBinding, passing on
 * the finder and the source that views are looked up in.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoBoundActivity_ViewBinder implements ViewBinder<NoBoundActivity> {
  @Override public Unbinder bind(Finder finder, NoBoundActivity target, Object source) {
    return new NoBoundActivity_ViewBinding<>(target, finder, source);
  }
}
