/*
 * Creates the binding object that attaches OfferDetailsActivity's views and click handlers to a
 * given source.
 */
package com.evdeno.tyhj.Activity.Insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferDetailsActivity_ViewBinder implements ViewBinder<OfferDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, OfferDetailsActivity target, Object source) {
    return new OfferDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
