/*
 * Binds the message list screen by finding each required view in a source and casting it into the
 * target activity's fields. The back layout, the insurance row, the activity row and the Rong
 * entry all send debounced clicks to the activity's onClick. The constructor binds everything at
 * once. unbind clears the fields, removes those four listeners and releases the target, so a
 * second unbind call throws.
 */
package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  /**
   * This view and the next three are kept here only so that unbind can remove their click
   * listeners once the target's fields are nulled.
   */
  private View setLayoutOnView;

  private View messageRelativeInsurView;

  private View messageRelativeActiveView;

  private View messageRongView;

  public MyMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method, and the library uses it in the
    // error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The badge and summary text need no click handler, so they are found and cast in a single
    // call.
    target.messageNumber = finder.findRequiredViewAsType(source, R.id.message_number, "field 'messageNumber'", TextView.class);
    target.messageInsurName = finder.findRequiredViewAsType(source, R.id.message_insur_name, "field 'messageInsurName'", TextView.class);
    view = finder.findRequiredView(source, R.id.message_relative_insur, "field 'messageRelativeInsur' and method 'onClick'");
    target.messageRelativeInsur = finder.castView(view, R.id.message_relative_insur, "field 'messageRelativeInsur'", RelativeLayout.class);
    messageRelativeInsurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageActiveName = finder.findRequiredViewAsType(source, R.id.message_active_name, "field 'messageActiveName'", TextView.class);
    view = finder.findRequiredView(source, R.id.message_relative_active, "field 'messageRelativeActive' and method 'onClick'");
    target.messageRelativeActive = finder.castView(view, R.id.message_relative_active, "field 'messageRelativeActive'", RelativeLayout.class);
    messageRelativeActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_rong, "field 'messageRong' and method 'onClick'");
    target.messageRong = finder.castView(view, R.id.message_rong, "field 'messageRong'", TextView.class);
    messageRongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null once unbind has run, so a repeat call throws here instead of touching
    // views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.messageNumber = null;
    target.messageInsurName = null;
    target.messageRelativeInsur = null;
    target.messageActiveName = null;
    target.messageRelativeActive = null;
    target.messageRong = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    messageRelativeInsurView.setOnClickListener(null);
    messageRelativeInsurView = null;
    messageRelativeActiveView.setOnClickListener(null);
    messageRelativeActiveView = null;
    messageRongView.setOnClickListener(null);
    messageRongView = null;

    // Cleared last, so the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
