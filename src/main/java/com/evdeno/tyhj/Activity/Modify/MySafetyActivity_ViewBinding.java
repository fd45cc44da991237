/*
 * Fills MySafetyActivity's view fields and forwards clicks on the back icon and four settings rows
 * to the activity's onClick. Each clickable view is looked up, cast, stored on the target and also
 * kept in a private field. unbind reverses this once and in a fixed order: it nulls the target's
 * ten fields, removes the five listeners, then lets go of the target.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class MySafetyActivity_ViewBinding<T extends MySafetyActivity> implements Unbinder {
  /**
   * Nulled last by unbind, so a later unbind call finds it null and throws.
   */
  protected T target;

  /**
   * There is one field for each view that carries a listener, and only unbind uses these fields,
   * to detach the listener.
   */
  private View view2131559899;

  private View view2131559178;

  private View view2131559179;

  private View view2131559180;

  private View view2131559181;

  public MySafetyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when a required id is missing or the view
    // has another type, so such failures show up during bind in onCreate.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131559899 = view;
    // Every listener here forwards to the same onClick, which branches on the clicked view's id.
    // Debouncing drops a second click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so they have no private field and nothing to remove on unbind.
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_safe_update_pw, "field 'llUpdatePw' and method 'onClick'");
    target.llUpdatePw = finder.castView(view, R.id.ll_safe_update_pw, "field 'llUpdatePw'", LinearLayout.class);
    view2131559178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safe_update_lock, "field 'llUpdateLock' and method 'onClick'");
    target.llUpdateLock = finder.castView(view, R.id.ll_safe_update_lock, "field 'llUpdateLock'", LinearLayout.class);
    view2131559179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safe_link, "field 'llLink' and method 'onClick'");
    target.llLink = finder.castView(view, R.id.ll_safe_link, "field 'llLink'", LinearLayout.class);
    view2131559180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safe_record, "field 'llRecord' and method 'onClick'");
    target.llRecord = finder.castView(view, R.id.ll_safe_record, "field 'llRecord'", LinearLayout.class);
    view2131559181 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.llUpdatePw = null;
    target.llUpdateLock = null;
    target.llLink = null;
    target.llRecord = null;

    // Detaching the listeners drops the anonymous classes that capture the target, so the views no
    // longer keep the activity reachable.
    view2131559899.setOnClickListener(null);
    view2131559899 = null;
    view2131559178.setOnClickListener(null);
    view2131559178 = null;
    view2131559179.setOnClickListener(null);
    view2131559179 = null;
    view2131559180.setOnClickListener(null);
    view2131559180 = null;
    view2131559181.setOnClickListener(null);
    view2131559181 = null;

    this.target = null;
  }
}
