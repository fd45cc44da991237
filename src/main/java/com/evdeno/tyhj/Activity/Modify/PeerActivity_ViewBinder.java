/*
 * Builds the PeerActivity binding for a target and view source and returns it as the Unbinder that
 * later clears it.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeerActivity_ViewBinder implements ViewBinder<PeerActivity> {
  @Override
  public Unbinder bind(Finder finder, PeerActivity target, Object source) {
    return new PeerActivity_ViewBinding<>(target, finder, source);
  }
}
