/*
 * ButterKnife calls bind here for a MapActivity; it builds a MapActivity_ViewBinding, which does
 * the lookups and is returned as the Unbinder.
 */
package com.evdeno.tyhj.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapActivity_ViewBinder implements ViewBinder<MapActivity> {
  @Override public Unbinder bind(Finder finder, MapActivity target, Object source) {
    return new MapActivity_ViewBinding<>(target, finder, source);
  }
}
