/*
 * Binds a ManagerFragment to its inflated layout. The constructor looks up each required view by
 * id and assigns it to the fragment's fields. It also wires three tab containers to the fragment's
 * onClick through debouncing listeners. unbind reverses all of this and may run only once;
 * afterwards the fragment's view fields are null again.
 */
package com.evdeno.tyhj.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class ManagerFragment_ViewBinding<T extends ManagerFragment> implements Unbinder {
  /**
   * Held until unbind so the same instance can null the fragment's fields; null means the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * The three click-bound views are kept here rather than on the fragment, so that unbind can
   * detach their listeners.
   */
  private View tabInsuranceView;

  private View tabBorrowView;

  private View tabBoxView;

  public ManagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.manage_pager, "field 'viewPager'", ViewPager.class);
    target.tab1 = Utils.findRequiredView(source, R.id.manage_pager_tab_1, "field 'tab1'");
    target.tab2 = Utils.findRequiredView(source, R.id.manage_pager_tab_2, "field 'tab2'");
    target.tab3 = Utils.findRequiredView(source, R.id.manage_pager_tab_3, "field 'tab3'");
    target.manage_top = Utils.findRequiredViewAsType(source, R.id.manage_tab_layout, "field 'manage_top'", LinearLayout.class);
    target.title_left = Utils.findRequiredViewAsType(source, R.id.manage_top_title_left, "field 'title_left'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.manage_pager_tab_tight, "field 'title_right'", TextView.class);
    target.title_center = Utils.findRequiredViewAsType(source, R.id.manage_pager_tab_center, "field 'title_center'", TextView.class);
    // All three tab containers forward to the same target.onClick, so the fragment tells them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_tab_insurance, "method 'onClick'");
    tabInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_borrow, "method 'onClick'");
    tabBorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_box, "method 'onClick'");
    tabBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the fields and listeners so that neither the fragment nor the views keep references to
   * each other after the view is gone; a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.manage_top = null;
    target.title_left = null;
    target.title_right = null;
    target.title_center = null;

    tabInsuranceView.setOnClickListener(null);
    tabInsuranceView = null;
    tabBorrowView.setOnClickListener(null);
    tabBorrowView = null;
    tabBoxView.setOnClickListener(null);
    tabBoxView = null;

    this.target = null;
  }
}
