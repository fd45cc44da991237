package com.evdeno.tyhj.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  private View helpImageTimeView;

  public HelpFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.help_image_time, "field 'helpImageTime' and method 'onClick'");
    target.helpImageTime = finder.castView(view, R.id.help_image_time, "field 'helpImageTime'", ImageView.class);
    helpImageTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.helpText = finder.findRequiredViewAsType(source, R.id.help_text, "field 'helpText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.helpImageTime = null;
    target.helpText = null;

    helpImageTimeView.setOnClickListener(null);
    helpImageTimeView = null;

    this.target = null;
  }
}
