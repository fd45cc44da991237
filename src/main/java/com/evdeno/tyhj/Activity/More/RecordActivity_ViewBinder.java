/*
 * Gives ButterKnife a factory that binds a RecordActivity by building a RecordActivity_ViewBinding
 * for the target and source.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordActivity_ViewBinder implements ViewBinder<RecordActivity> {
  @Override public Unbinder bind(Finder finder, RecordActivity target, Object source) {
    return new RecordActivity_ViewBinding<>(target, finder, source);
  }
}
