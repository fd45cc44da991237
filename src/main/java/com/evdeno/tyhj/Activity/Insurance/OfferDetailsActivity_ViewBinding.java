/*
 * Assigns OfferDetailsActivity's annotated view fields from the given source and sends clicks on
 * the back icon and the insure button to the activity's onClick. unbind undoes this: it nulls the
 * fields and removes both click listeners.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.WrapRecyclerView;

public class OfferDetailsActivity_ViewBinding<T extends OfferDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, so calling unbind a second time throws instead of running again.
   */
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131559899;

  private View view2131559204;

  public OfferDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131559899 = view;
    // The debouncing listener drops extra clicks that arrive before the earlier one has been
    // handled, so a quick double tap produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups also check the view's type against the given class and fail on a mismatch.
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.rvOfferDetail = finder.findRequiredViewAsType(source, R.id.rv_offer_detail, "field 'rvOfferDetail'", WrapRecyclerView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tvFootprice = finder.findRequiredViewAsType(source, R.id.tv_foot_price, "field 'tvFootprice'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_foot_insure, "field 'tvInsure' and method 'onClick'");
    target.tvInsure = finder.castView(view, R.id.tv_foot_insure, "field 'tvInsure'", TextView.class);
    view2131559204 = view;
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
    this.target = null;
    // Clearing the fields means any use of a view after unbind fails at once instead of touching a
    // detached view.
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.rvOfferDetail = null;
    target.refresh = null;
    target.tvFootprice = null;
    target.tvInsure = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131559899.setOnClickListener(null);
    view2131559899 = null;
    view2131559204.setOnClickListener(null);
    view2131559204 = null;
  }
}
