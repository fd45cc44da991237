/*
 * Builds LinkManActivity's binding from the given finder and source, and returns it as the
 * Unbinder that releases the bound views.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LinkManActivity_ViewBinder implements ViewBinder<LinkManActivity> {
  @Override
  public Unbinder bind(Finder finder, LinkManActivity target, Object source) {
    return new LinkManActivity_ViewBinding<>(target, finder, source);
  }
}
