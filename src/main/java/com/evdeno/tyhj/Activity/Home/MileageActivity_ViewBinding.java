/*
 * Binds the mileage screen by finding each required view in a source and casting it into the
 * matching field of the target activity. Four of those views, the back arrow, history, sign-in and
 * exchange, also get debounced click listeners that call the activity's onClick. The constructor
 * does all the binding. unbind clears every field, removes the four listeners and then releases
 * the target, so a second call throws.
 */
package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.InstrumentView;

public class MileageActivity_ViewBinding<T extends MileageActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * target's own fields are nulled.
   */
  private View ivTitleLeftView;

  private View tvHistoryView;

  private View tvSignView;

  private View tvCashView;

  public MileageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView with a description that names both the field and the method is used where a
    // view needs a field and a click handler. Views that only need a field use
    // findRequiredViewAsType.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // The gauge is cast to the app's own InstrumentView class, so the layout must declare that
    // type under this id.
    target.ivMileage = finder.findRequiredViewAsType(source, R.id.iv_mileage, "field 'ivMileage'", InstrumentView.class);
    target.tvAverage = finder.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_mileage_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = finder.castView(view, R.id.tv_mileage_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = finder.castView(view, R.id.tv_home_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mileage_cash, "field 'tvCash' and method 'onClick'");
    target.tvCash = finder.castView(view, R.id.tv_mileage_cash, "field 'tvCash'", TextView.class);
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeight = finder.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.ivMileage = null;
    target.tvAverage = null;
    target.tvTime = null;
    target.tvHistory = null;
    target.tvSign = null;
    target.tvCash = null;
    target.tvHeight = null;

    // Listeners are removed through the stored views, because the target's fields were just
    // cleared.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvCashView.setOnClickListener(null);
    tvCashView = null;

    // Released last, so that a repeat call hits the check at the top.
    this.target = null;
  }
}
