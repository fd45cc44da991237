/*
 * Looks up ConversationActivity's four views in source and stores them in its fields. Clicks on
 * the left layout and the close image are routed to target.onClick. unbind nulls the fields,
 * detaches both listeners and drops target, and it may run only once.
 */
package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view2131558968;

  private View view2131559303;

  public ConversationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // setLayoutRight is looked up as required but gets no click listener, which matches the ids
    // listed in the activity's @OnClick.
    target.setLayoutRight = finder.findRequiredViewAsType(source, R.id.set_layout_right, "field 'setLayoutRight'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.set_layout_left, "field 'setLayoutLeft' and method 'onClick'");
    target.setLayoutLeft = finder.castView(view, R.id.set_layout_left, "field 'setLayoutLeft'", RelativeLayout.class);
    view2131558968 = view;
    // The debouncing listener ignores clicks that repeat too fast and passes the rest to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rongRelativeTitle = finder.findRequiredViewAsType(source, R.id.rong_relative_title, "field 'rongRelativeTitle'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rong_image_close, "field 'rongImageClose' and method 'onClick'");
    target.rongImageClose = finder.castView(view, R.id.rong_image_close, "field 'rongImageClose'", ImageView.class);
    view2131559303 = view;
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
    // The null target left by an earlier unbind makes a repeat call throw, not fail quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutRight = null;
    target.setLayoutLeft = null;
    target.rongRelativeTitle = null;
    target.rongImageClose = null;

    // The listeners are detached because each one holds target, and leaving them on the views
    // would keep the activity reachable.
    view2131558968.setOnClickListener(null);
    view2131558968 = null;
    view2131559303.setOnClickListener(null);
    view2131559303 = null;

    this.target = null;
  }
}
