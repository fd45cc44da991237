/*
 * Butter Knife binder that, given a Finder, a MyCarAdapter.ViewHolder and a source view, returns a
 * new binding that fills the holder's view fields.
 */
package com.evdeno.tyhj.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCarAdapter$ViewHolder_ViewBinder implements ViewBinder<MyCarAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyCarAdapter.ViewHolder target, Object source) {
    return new MyCarAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
