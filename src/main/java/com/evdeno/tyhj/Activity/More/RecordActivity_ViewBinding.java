/*
 * Finds each view RecordActivity needs in the source, casts it and stores it in the target's
 * fields. It also routes list item selection to onItemSelected and clicks on set_layout_on to
 * onClick. The two views with listeners are kept in fields so unbind can detach them. unbind
 * clears the target's fields and throws IllegalStateException on a second call.
 */
package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.swipemenulistview.SwipeMenuListView;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  private View view2131559287;

  private View view2131558648;

  public RecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail; the description string names the field and method
    // to report in that error.
    view = finder.findRequiredView(source, R.id.lv_record_list, "field 'lvRecordList' and method 'onItemSelected'");
    target.lvRecordList = finder.castView(view, R.id.lv_record_list, "field 'lvRecordList'", SwipeMenuListView.class);
    view2131559287 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        target.onItemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // These two views get no listeners, so unbind only has to null their fields.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_record_back, "field 'ivBack'", ImageView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvRecordList = null;
    target.setLayoutOn = null;
    target.ivBack = null;
    target.llEmpty = null;

    ((AdapterView<?>) view2131559287).setOnItemSelectedListener(null);
    view2131559287 = null;
    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;

    this.target = null;
  }
}
