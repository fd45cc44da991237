/*
 * Binds OperatorActivity's title and right-hand title views from the layout and clears both
 * references on unbind.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class OperatorActivity_ViewBinding<T extends OperatorActivity> implements Unbinder {
  protected T target;


  public OperatorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing from source.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'right'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.right = null;

    this.target = null;
  }
}
