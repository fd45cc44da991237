/*
 * Gives ButterKnife a factory that wraps the target activity and view source in a new
 * AddInfoActivity_ViewBinding, returned as its Unbinder.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddInfoActivity_ViewBinder implements ViewBinder<AddInfoActivity> {
  @Override public Unbinder bind(Finder finder, AddInfoActivity target, Object source) {
    return new AddInfoActivity_ViewBinding<>(target, finder, source);
  }
}
