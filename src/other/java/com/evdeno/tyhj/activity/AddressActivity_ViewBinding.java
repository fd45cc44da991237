/*
 * Binds AddressActivity's title field and routes clicks on the back view to its onClick; unbind
 * clears both and may run only once.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    // The back view is kept so that unbind can remove its debouncing listener.
    viewBack = view;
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
    // Throws if unbind has already run, rather than touching views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
