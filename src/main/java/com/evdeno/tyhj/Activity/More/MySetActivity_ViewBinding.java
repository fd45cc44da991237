package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class MySetActivity_ViewBinding<T extends MySetActivity> implements Unbinder {
  protected T target;

  private View setLayoutOnView;

  private View mySetPasswordView;

  private View mySetNameView;

  public MySetActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    view = finder.findRequiredView(source, R.id.my_set_name, "field 'mySetName' and method 'onClick'");
    target.mySetName = finder.castView(view, R.id.my_set_name, "field 'mySetName'", RelativeLayout.class);
    mySetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_set_password, "field 'mySetPassword' and method 'onClick'");
    target.mySetPassword = finder.castView(view, R.id.my_set_password, "field 'mySetPassword'", RelativeLayout.class);
    mySetPasswordView = view;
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
    target.mySetName = null;
    target.mySetPassword = null;

    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    mySetPasswordView.setOnClickListener(null);
    mySetPasswordView = null;
    mySetNameView.setOnClickListener(null);
    mySetNameView = null;

    this.target = null;
  }
}
