/*
 * Fills the five view fields of a MyCarAdapter.ViewHolder by looking up each id in the source
 * through the Finder, then nulls the same fields on unbind. Each lookup is required and typed, so
 * a layout without one of these ids, or with another view class there, fails at bind time. The
 * holder is kept only so unbind can reach it.
 */
package com.evdeno.tyhj.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class MyCarAdapter$ViewHolder_ViewBinding<T extends MyCarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyCarAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPlate = finder.findRequiredViewAsType(source, R.id.tv_mycar_plate, "field 'tvPlate'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_mycar_name, "field 'tvName'", TextView.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_mycar_message, "field 'tvMessage'", TextView.class);
    target.tvUpdate = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.llCar = finder.findRequiredViewAsType(source, R.id.ll_item_car, "field 'llCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPlate = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvUpdate = null;
    target.llCar = null;

    this.target = null;
  }
}
