/*
 * Binds ProblemActivity's back row, second header row, web view and title text from source, and
 * forwards back-row clicks to its no-argument onClick. unbind nulls all four fields and removes
 * the one listener. A second call throws IllegalStateException.
 */
package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class ProblemActivity_ViewBinding<T extends ProblemActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back row's listener.
   */
  private View view2131558648;

  public ProblemActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the target's onClick takes no argument.
        target.onClick();
      }
    });
    target.setLayoutTw = finder.findRequiredViewAsType(source, R.id.set_layout_tw, "field 'setLayoutTw'", RelativeLayout.class);
    // findRequiredViewAsType looks up and casts in one call. A missing id or a wrong view class
    // raises an error that names webView.
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webTextTitle = finder.findRequiredViewAsType(source, R.id.web_text_title, "field 'webTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.setLayoutTw = null;
    target.webView = null;
    target.webTextTitle = null;

    view2131558648.setOnClickListener(null);
    view2131558648 = null;

    this.target = null;
  }
}
