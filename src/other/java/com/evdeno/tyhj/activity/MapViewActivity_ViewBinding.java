/*
 * Binds a MapViewActivity's views to its fields and sends clicks on two buttons to its onClick,
 * then undoes all of it on unbind. The constructor looks up six views by id under the source view
 * and stores them on the target. It also keeps the two clickable views so unbind can detach their
 * listeners. unbind may run once after construction; a second call throws.
 */
package com.evdeno.tyhj.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.utils.PagerSlidingTabStrip;

public class MapViewActivity_ViewBinding<T extends MapViewActivity> implements Unbinder {
  protected T target;

  private View btnLocatView;

  private View backView;

  public MapViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when a required view is missing or has
    // the wrong type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.address_title_layout, "field 'layout'", LinearLayout.class);
    target.location_name = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'location_name'", EditText.class);
    target.inputPoiSearchLayout = Utils.findRequiredViewAsType(source, R.id.edit_search_poi, "field 'inputPoiSearchLayout'", LinearLayout.class);
    target.inputPoiListView = Utils.findRequiredViewAsType(source, R.id.edit_search_poi_list, "field 'inputPoiListView'", ListView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.address_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_locat, "method 'onClick'");
    btnLocatView = view;
    // The debouncing listener ignores rapid repeated clicks. It passes the clicked view to
    // onClick, which lets the two buttons share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.layout = null;
    target.location_name = null;
    target.inputPoiSearchLayout = null;
    target.inputPoiListView = null;
    target.viewPager = null;

    // Removing the listeners drops their captured reference to the target, so these views no
    // longer hold the activity.
    btnLocatView.setOnClickListener(null);
    btnLocatView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
