/*
 * Connects MyCarActivity's annotated fields to the views in its layout and undoes that on request.
 * The constructor looks up each id in source through the Finder, casts it to the field's type and
 * stores it on the target. Every lookup is required, so a missing view or a wrong type stops
 * binding with the given description in the error. The two title icons also get a debouncing click
 * listener that forwards to target.onClick. unbind nulls every field, removes those listeners and
 * drops the target, so a second call throws.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.tyhj.R;

public class MyCarActivity_ViewBinding<T extends MyCarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the left title icon.
   */
  private View view2131559899;

  /**
   * Kept only so unbind can remove the click listener from the right title icon.
   */
  private View view2131559903;

  public MyCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw view is also needed to attach the click listener.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131559899 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    view2131559903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.rvMyCar = finder.findRequiredViewAsType(source, R.id.rv_my_car, "field 'rvMyCar'", RecyclerView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: target is null only after an earlier unbind has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.rvMyCar = null;
    target.refresh = null;
    target.llEmpty = null;

    view2131559899.setOnClickListener(null);
    view2131559899 = null;
    view2131559903.setOnClickListener(null);
    view2131559903 = null;

    // Clearing target last both releases the activity and arms the guard above.
    this.target = null;
  }
}
