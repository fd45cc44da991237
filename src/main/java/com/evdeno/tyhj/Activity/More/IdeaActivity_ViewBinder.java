/*
 * Builds the IdeaActivity_ViewBinding that fills IdeaActivity's fields, and returns it as the
 * Unbinder that releases them.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IdeaActivity_ViewBinder implements ViewBinder<IdeaActivity> {
  @Override
  public Unbinder bind(Finder finder, IdeaActivity target, Object source) {
    return new IdeaActivity_ViewBinding<>(target, finder, source);
  }
}
