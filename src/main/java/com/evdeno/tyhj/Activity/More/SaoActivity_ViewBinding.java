package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class SaoActivity_ViewBinding<T extends SaoActivity> implements Unbinder {
  protected T target;

  private View setLayoutOnView;

  private View setLayoutBView;

  public SaoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webTextTitle = finder.findRequiredViewAsType(source, R.id.web_text_title, "field 'webTextTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setLayoutTw = finder.findRequiredViewAsType(source, R.id.set_layout_tw, "field 'setLayoutTw'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.set_layout_b, "method 'onClick'");
    setLayoutBView = view;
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

    target.webView = null;
    target.webTextTitle = null;
    target.setLayoutOn = null;
    target.setLayoutTw = null;

    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    setLayoutBView.setOnClickListener(null);
    setLayoutBView = null;

    this.target = null;
  }
}
