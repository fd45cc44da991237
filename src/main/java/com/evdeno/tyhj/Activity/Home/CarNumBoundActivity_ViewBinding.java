/*
 * Connects CarNumBoundActivity's seven view fields to views found in source and sends clicks on
 * the back, plate-row and bind views to its onClick, which switches on those three ids. Those
 * three views are also kept in private fields so unbind can detach their listeners after nulling
 * the target's fields. unbind then drops target, so a second call throws.
 */
package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class CarNumBoundActivity_ViewBinding<T extends CarNumBoundActivity> implements Unbinder {
  protected T target;

  /**
   * There is one saved view per listener; unbind reaches the views through these because the
   * target fields are already null by then.
   */
  private View view2131558648;

  private View view2131558802;

  private View view2131558806;

  public CarNumBoundActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.carNumAbbrev = finder.findRequiredViewAsType(source, R.id.car_num_abbrev, "field 'carNumAbbrev'", TextView.class);
    target.carNumImageArrow = finder.findRequiredViewAsType(source, R.id.car_num_image_arrow, "field 'carNumImageArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.car_num_linear_plate, "field 'carNumLinearPlate' and method 'onClick'");
    target.carNumLinearPlate = finder.castView(view, R.id.car_num_linear_plate, "field 'carNumLinearPlate'", LinearLayout.class);
    view2131558802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyBoxEditNum = finder.findRequiredViewAsType(source, R.id.buy_box_edit_num, "field 'buyBoxEditNum'", EditText.class);
    // carNumBound gets its listener during binding, which runs before the activity's init, so the
    // clickable state that seleBound sets later isn't undone by this call.
    view = finder.findRequiredView(source, R.id.car_num_bound, "field 'carNumBound' and method 'onClick'");
    target.carNumBound = finder.castView(view, R.id.car_num_bound, "field 'carNumBound'", TextView.class);
    view2131558806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etBindNum has no click handler, only the text watcher the activity adds in init.
    target.etBindNum = finder.findRequiredViewAsType(source, R.id.et_bind_num, "field 'etBindNum'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.carNumAbbrev = null;
    target.carNumImageArrow = null;
    target.carNumLinearPlate = null;
    target.buyBoxEditNum = null;
    target.carNumBound = null;
    target.etBindNum = null;

    // Detaching each listener releases the reference it holds to target, which would otherwise
    // stay reachable from the view.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131558802.setOnClickListener(null);
    view2131558802 = null;
    view2131558806.setOnClickListener(null);
    view2131558806 = null;

    this.target = null;
  }
}
