/*
 * Connects ButterKnife to QuoteActivity by returning a QuoteActivity_ViewBinding that fills the
 * target's views from the source.
 */
package com.evdeno.tyhj.Activity.Insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class QuoteActivity_ViewBinder implements ViewBinder<QuoteActivity> {
  @Override public Unbinder bind(Finder finder, QuoteActivity target, Object source) {
    return new QuoteActivity_ViewBinding<>(target, finder, source);
  }
}
