/*
 * Gives ButterKnife a factory that binds a PayInsuredActivity by building its ViewBinding from the
 * given finder and source.
 */
package com.evdeno.tyhj.Activity.Insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayInsuredActivity_ViewBinder implements ViewBinder<PayInsuredActivity> {
  @Override
  public Unbinder bind(Finder finder, PayInsuredActivity target, Object source) {
    return new PayInsuredActivity_ViewBinding<>(target, finder, source);
  }
}
