/*
 * Binds InsuredActivity's twelve view fields from the source and hooks the iv_title_left and
 * tv_update_sure views to target.onClick. unbind nulls those fields and detaches both listeners,
 * and it may run only once.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.ListViewForScrollView;

public class InsuredActivity_ViewBinding<T extends InsuredActivity> implements Unbinder {
  protected T target;

  /**
   * View for iv_title_left, kept so unbind can clear its listener.
   */
  private View view2131559899;

  /**
   * View for tv_update_sure, kept for the same reason.
   */
  private View view2131559038;

  public InsuredActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that need a listener are fetched with findRequiredView and then cast, because the raw
    // view is needed for setOnClickListener; views used only as fields go through
    // findRequiredViewAsType in one step.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131559899 = view;
    // The debouncing listener ignores rapid repeat clicks and passes the rest to onClick.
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
    target.tvInsuredPlate = finder.findRequiredViewAsType(source, R.id.tv_insured_plate, "field 'tvInsuredPlate'", TextView.class);
    target.tvInsuredName = finder.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
    target.tvEndtime1 = finder.findRequiredViewAsType(source, R.id.tv_endtime_1, "field 'tvEndtime1'", TextView.class);
    target.tvEndtime2 = finder.findRequiredViewAsType(source, R.id.tv_endtime_2, "field 'tvEndtime2'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_update_sure, "field 'tvUpdateSure' and method 'onClick'");
    target.tvUpdateSure = finder.castView(view, R.id.tv_update_sure, "field 'tvUpdateSure'", TextView.class);
    view2131559038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view must resolve as ListViewForScrollView, otherwise the typed lookup fails.
    target.lvInsuredList = finder.findRequiredViewAsType(source, R.id.lv_insured_list, "field 'lvInsuredList'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.tvInsuredPlate = null;
    target.tvInsuredName = null;
    target.tvEndtime1 = null;
    target.tvEndtime2 = null;
    target.tvUpdateSure = null;
    target.lvInsuredList = null;

    // Detaching the listeners from the kept views drops their reference to the activity.
    view2131559899.setOnClickListener(null);
    view2131559899 = null;
    view2131559038.setOnClickListener(null);
    view2131559038 = null;

    this.target = null;
  }
}
