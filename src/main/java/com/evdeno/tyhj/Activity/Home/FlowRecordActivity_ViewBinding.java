/*
 * Binds FlowRecordActivity's nine annotated views from source and forwards clicks on the back
 * button and the two week arrows to its onClick. Each clickable view is also kept in a private
 * field so unbind can remove its listener. unbind then nulls the activity's fields and target, and
 * a second call throws.
 */
package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.tyhj.R;

public class FlowRecordActivity_ViewBinding<T extends FlowRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three clickable views are kept here; the other six are stored straight into target.
   */
  private View view2131558648;

  private View view2131559288;

  private View view2131559291;

  public FlowRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the Finder fail here with the quoted
    // description, before the activity reaches init.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragWeekTextLeft = finder.findRequiredViewAsType(source, R.id.frag_week_text_left, "field 'fragWeekTextLeft'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_week_relative_left, "field 'fragWeekRelativeLeft' and method 'onClick'");
    target.fragWeekRelativeLeft = finder.castView(view, R.id.frag_week_relative_left, "field 'fragWeekRelativeLeft'", RelativeLayout.class);
    view2131559288 = view;
    // Every listener calls the same target.onClick, which branches on the view id; the debouncing
    // base class drops a click that closely follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragWeekTextRight = finder.findRequiredViewAsType(source, R.id.frag_week_text_right, "field 'fragWeekTextRight'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_week_relative_right, "field 'fragWeekRelativeRight' and method 'onClick'");
    target.fragWeekRelativeRight = finder.castView(view, R.id.frag_week_relative_right, "field 'fragWeekRelativeRight'", RelativeLayout.class);
    view2131559291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragWeekTextCenter = finder.findRequiredViewAsType(source, R.id.frag_week_text_center, "field 'fragWeekTextCenter'", TextView.class);
    target.recordList = finder.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", ListView.class);
    // recordRefresh gets no listener here; FlowRecordActivity attaches its refresh listener itself
    // in setListeners.
    target.recordRefresh = finder.findRequiredViewAsType(source, R.id.record_refresh, "field 'recordRefresh'", MaterialRefreshLayout.class);
    target.fragWeekItemLinear = finder.findRequiredViewAsType(source, R.id.frag_week_item_linear, "field 'fragWeekItemLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this turns a repeat call into an
    // IllegalStateException instead of a NullPointerException on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.fragWeekTextLeft = null;
    target.fragWeekRelativeLeft = null;
    target.fragWeekTextRight = null;
    target.fragWeekRelativeRight = null;
    target.fragWeekTextCenter = null;
    target.recordList = null;
    target.recordRefresh = null;
    target.fragWeekItemLinear = null;

    // Removing each listener releases the anonymous class that holds target, so the views no
    // longer reference the activity.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131559288.setOnClickListener(null);
    view2131559288 = null;
    view2131559291.setOnClickListener(null);
    view2131559291 = null;

    this.target = null;
  }
}
