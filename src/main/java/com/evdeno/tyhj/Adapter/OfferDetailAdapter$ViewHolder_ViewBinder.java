/*
 * Butter Knife binder that returns a new binding filling the ten view fields of an
 * OfferDetailAdapter.ViewHolder from the source view.
 */
package com.evdeno.tyhj.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<OfferDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OfferDetailAdapter.ViewHolder target, Object source) {
    return new OfferDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
