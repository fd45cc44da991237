package com.evdeno.tyhj.Activity.Login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class RegistSuccessActivity_ViewBinding<T extends RegistSuccessActivity> implements Unbinder {
  protected T target;

  private View setpassViewLoginView;

  public RegistSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.setpass_view_login, "field 'setpassViewLogin' and method 'onClick'");
    target.setpassViewLogin = finder.castView(view, R.id.setpass_view_login, "field 'setpassViewLogin'", TextView.class);
    setpassViewLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setpassViewLogin = null;

    setpassViewLoginView.setOnClickListener(null);
    setpassViewLoginView = null;

    this.target = null;
  }
}
