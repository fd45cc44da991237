/*
 * Binds the title, the right-hand title text and the flow list of BusinessFlowActivity; no click
 * listeners are set here. unbind clears the three fields and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class BusinessFlowActivity_ViewBinding<T extends BusinessFlowActivity> implements Unbinder {
  protected T target;

  public BusinessFlowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'title_right'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lists, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.title_right = null;
    target.mListView = null;

    this.target = null;
  }
}
