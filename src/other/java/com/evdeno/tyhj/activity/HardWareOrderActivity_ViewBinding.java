/*
 * Binds HardWareOrderActivity's title field and wires the back button to its onClick through a
 * debouncing listener. The back view is kept in a field so that unbind can detach it, and unbind
 * may run only once.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class HardWareOrderActivity_ViewBinding<T extends HardWareOrderActivity> implements Unbinder {
  protected T target;

  private View backButton;

  public HardWareOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;

    // Removes the click listener so the view no longer calls into the activity after unbinding.
    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
