/*
 * Connects AddLInkManActivity's annotated fields to views in its layout and routes clicks on four
 * of them to the activity's onClick. The constructor finds each view by id, casts it and stores it
 * on the target, keeping the clickable ones in fields so unbind can detach their listeners. unbind
 * clears all eight target fields and the four listeners, and works only once.
 */
package com.evdeno.tyhj.Activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class AddLInkManActivity_ViewBinding<T extends AddLInkManActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it null and throws.
   */
  protected T target;

  /**
   * Holds the set_layout_on view for unbind; the next three fields do the same for set_layout_tw,
   * tv_link_local and link_view_next.
   */
  private View view2131558648;

  private View view2131558649;

  private View view2131558678;

  private View view2131558679;

  public AddLInkManActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // Every listener forwards to the single onClick method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_layout_tw, "field 'setLayoutTw' and method 'onClick'");
    target.setLayoutTw = finder.castView(view, R.id.set_layout_tw, "field 'setLayoutTw'", RelativeLayout.class);
    view2131558649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.tvAddlinkMessage = finder.findRequiredViewAsType(source, R.id.tv_addlink_message, "field 'tvAddlinkMessage'", TextView.class);
    target.linkEditNote = finder.findRequiredViewAsType(source, R.id.link_edit_note, "field 'linkEditNote'", EditText.class);
    target.linkEditPhone = finder.findRequiredViewAsType(source, R.id.link_edit_phone, "field 'linkEditPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_link_local, "field 'tvLinkLocal' and method 'onClick'");
    target.tvLinkLocal = finder.castView(view, R.id.tv_link_local, "field 'tvLinkLocal'", TextView.class);
    view2131558678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.link_view_next, "field 'linkViewNext' and method 'onClick'");
    target.linkViewNext = finder.castView(view, R.id.link_view_next, "field 'linkViewNext'", TextView.class);
    view2131558679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.setLayoutTw = null;
    target.tvAddlinkMessage = null;
    target.linkEditNote = null;
    target.linkEditPhone = null;
    target.tvLinkLocal = null;
    target.linkViewNext = null;
    target.llTop = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call back into the activity.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131558649.setOnClickListener(null);
    view2131558649 = null;
    view2131558678.setOnClickListener(null);
    view2131558678 = null;
    view2131558679.setOnClickListener(null);
    view2131558679 = null;

    this.target = null;
  }
}
