/*
 * Binds BankListActivity's list view and title text, and sends taps on the back icon to its
 * no-argument onClick through a debouncing listener. unbind clears those fields, removes the
 * listener and throws IllegalStateException if it is called a second time.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  public BankListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCityLit = Utils.findRequiredViewAsType(source, R.id.public_allcity_list, "field 'mCityLit'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, since the back icon is the only view routed to it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCityLit = null;
    target.title = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
