/*
 * Binds the FrameLayout with id container into CarFinanceFragment's container field. unbind clears
 * that field, and a second call throws.
 */
package com.evdeno.tyhj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class CarFinanceFragment_ViewBinding<T extends CarFinanceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarFinanceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the layout has no container view or if it is not a FrameLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;

    this.target = null;
  }
}
