/*
 * Creates the ConversationActivity_ViewBinding that fills ConversationActivity's fields, and
 * returns it so the caller can unbind later.
 */
package com.evdeno.tyhj.Activity.More;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationActivity_ViewBinder implements ViewBinder<ConversationActivity> {
  @Override
  public Unbinder bind(Finder finder, ConversationActivity target, Object source) {
    return new ConversationActivity_ViewBinding<>(target, finder, source);
  }
}
