/*
 * Lets ButterKnife bind an OfferMessageActivity by creating an OfferMessageActivity_ViewBinding
 * for the given finder and source.
 */
package com.evdeno.tyhj.Activity.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferMessageActivity_ViewBinder implements ViewBinder<OfferMessageActivity> {
  @Override public Unbinder bind(Finder finder, OfferMessageActivity target, Object source) {
    return new OfferMessageActivity_ViewBinding<>(target, finder, source);
  }
}
