/*
 * Wires a HelpActivity to its layout by looking up five views in the given source, storing them in
 * the activity's fields, and sending clicks on three of them to the activity's onClick. The
 * constructor does all lookups and listener wiring in one pass. It also keeps each clickable view
 * in a private field so that unbind can later detach its listener. unbind reverses everything and
 * may run only once, because it clears target and a second call then throws.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null here is how unbind detects that
   * the bindings are already gone.
   */
  protected T target;

  /**
   * Keeps the help_image_time view after binding so that unbind can remove its click listener
   * without another lookup.
   */
  private View view2131559434;

  private View view2131558970;

  private View view2131558968;

  public HelpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error Butterknife raises for a
    // missing view identifies every binding that depends on it.
    view = finder.findRequiredView(source, R.id.help_image_time, "field 'helpImageTime' and method 'onClick'");
    target.helpImageTime = finder.castView(view, R.id.help_image_time, "field 'helpImageTime'", ImageView.class);
    view2131559434 = view;
    // Butterknife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.helpText = finder.findRequiredViewAsType(source, R.id.help_text, "field 'helpText'", TextView.class);
    view = finder.findRequiredView(source, R.id.set_layout_right, "field 'setLayoutRight' and method 'onClick'");
    target.setLayoutRight = finder.castView(view, R.id.set_layout_right, "field 'setLayoutRight'", RelativeLayout.class);
    view2131558970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainImageRed = finder.findRequiredViewAsType(source, R.id.main_image_red, "field 'mainImageRed'", ImageView.class);
    view = finder.findRequiredView(source, R.id.set_layout_left, "field 'setLayoutLeft' and method 'onClick'");
    target.setLayoutLeft = finder.castView(view, R.id.set_layout_left, "field 'setLayoutLeft'", RelativeLayout.class);
    view2131558968 = view;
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
    // Guards against a second unbind, which would otherwise call methods on the view fields
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.helpImageTime = null;
    target.helpText = null;
    target.setLayoutRight = null;
    target.mainImageRed = null;
    target.setLayoutLeft = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131559434.setOnClickListener(null);
    view2131559434 = null;
    view2131558970.setOnClickListener(null);
    view2131558970 = null;
    view2131558968.setOnClickListener(null);
    view2131558968 = null;

    this.target = null;
  }
}
