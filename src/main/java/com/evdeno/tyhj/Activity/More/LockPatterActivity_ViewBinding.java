/*
 * Wires LockPatterActivity's annotated fields to views found in the given source. Clicks on the
 * back row and on the forget link go to onClick(View). The constructor must run before the
 * activity touches those fields. unbind clears the fields and detaches both listeners, and a
 * second unbind throws IllegalStateException.
 */
package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.LockPatternView;

public class LockPatterActivity_ViewBinding<T extends LockPatterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back row's click listener.
   */
  private View view2131558648;

  /**
   * Kept so unbind can remove the forget link's click listener.
   */
  private View view2131559120;

  public LockPatterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. It passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setLayoutTw = finder.findRequiredViewAsType(source, R.id.set_layout_tw, "field 'setLayoutTw'", RelativeLayout.class);
    target.lockPattern = finder.findRequiredViewAsType(source, R.id.lock_pattern, "field 'lockPattern'", LockPatternView.class);
    view = finder.findRequiredView(source, R.id.lv_lock_forget, "field 'lvLockForget' and method 'onClick'");
    target.lvLockForget = finder.castView(view, R.id.lv_lock_forget, "field 'lvLockForget'", TextView.class);
    view2131559120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.unlockFace = finder.findRequiredViewAsType(source, R.id.unlock_face, "field 'unlockFace'", ImageView.class);
    target.unlockText = finder.findRequiredViewAsType(source, R.id.unlock_text, "field 'unlockText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.setLayoutTw = null;
    target.lockPattern = null;
    target.lvLockForget = null;
    target.unlockFace = null;
    target.unlockText = null;

    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131559120.setOnClickListener(null);
    view2131559120 = null;

    this.target = null;
  }
}
