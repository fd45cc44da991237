package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class LinkManActivity_ViewBinding<T extends LinkManActivity> implements Unbinder {
  protected T target;

  private View setLayoutOnView;

  private View tvLinkCancelView;

  public LinkManActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.gvLink = finder.findRequiredViewAsType(source, R.id.gv_link, "field 'gvLink'", GridView.class);
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLinkAlert = finder.findRequiredViewAsType(source, R.id.tv_link_alert, "field 'tvLinkAlert'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_link_cancel, "field 'tvLinkCancel' and method 'onClick'");
    target.tvLinkCancel = finder.castView(view, R.id.tv_link_cancel, "field 'tvLinkCancel'", ImageView.class);
    tvLinkCancelView = view;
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

    target.gvLink = null;
    target.setLayoutOn = null;
    target.tvLinkAlert = null;
    target.tvLinkCancel = null;

    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    tvLinkCancelView.setOnClickListener(null);
    tvLinkCancelView = null;

    this.target = null;
  }
}
