/*
 * Wires a CarListActivity to its layout. It looks up the title TextView and three clickable views
 * in the given source view. Clicks on each of the three views go to the activity's single onClick
 * method through DebouncingOnClickListener. The views are kept in fields so unbind can detach
 * their listeners later. Unbind can run only once, because it sets target to null and a second
 * call throws.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class CarListActivity_ViewBinding<T extends CarListActivity> implements Unbinder {
  protected T target;

  private View rlModelBackView;
  private View rlModelDetailBackView;
  private View titleIvBackView;

  public CarListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_model_back, "method 'onClick'");
    rlModelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model_detail_back, "method 'onClick'");
    rlModelDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    titleIvBackView = view;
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

    target.title = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding no longer calls into the released activity.
    rlModelBackView.setOnClickListener(null);
    rlModelBackView = null;
    rlModelDetailBackView.setOnClickListener(null);
    rlModelDetailBackView = null;
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;

    this.target = null;
  }
}
