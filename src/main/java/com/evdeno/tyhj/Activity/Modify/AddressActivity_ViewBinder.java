/*
 * Returns a new AddressActivity_ViewBinding, which looks up and wires the activity's views from
 * the given source.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressActivity_ViewBinder implements ViewBinder<AddressActivity> {
  @Override public Unbinder bind(Finder finder, AddressActivity target, Object source) {
    return new AddressActivity_ViewBinding<>(target, finder, source);
  }
}
