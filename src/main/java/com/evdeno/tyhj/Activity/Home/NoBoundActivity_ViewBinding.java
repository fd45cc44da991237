package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class NoBoundActivity_ViewBinding<T extends NoBoundActivity> implements Unbinder {
  protected T target;

  private View setLayoutOnView;

  private View noBoundOnlyView;

  private View noBoundLookView;

  public NoBoundActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_bound_look, "field 'noBoundLook' and method 'onClick'");
    target.noBoundLook = finder.castView(view, R.id.no_bound_look, "field 'noBoundLook'", TextView.class);
    noBoundLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_bound_only, "field 'noBoundOnly' and method 'onClick'");
    target.noBoundOnly = finder.castView(view, R.id.no_bound_only, "field 'noBoundOnly'", TextView.class);
    noBoundOnlyView = view;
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

    target.setLayoutOn = null;
    target.noBoundLook = null;
    target.noBoundOnly = null;

    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    noBoundOnlyView.setOnClickListener(null);
    noBoundOnlyView = null;
    noBoundLookView.setOnClickListener(null);
    noBoundLookView = null;

    this.target = null;
  }
}
