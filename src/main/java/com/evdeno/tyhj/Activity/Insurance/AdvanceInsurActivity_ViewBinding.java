/*
 * Connects an AdvanceInsurActivity to its layout: the constructor looks up each required view in
 * source through the Finder, casts it to the field's type and assigns it to the activity, then
 * wires four of them to the activity's onClick through debouncing listeners. Those four clickable
 * views are also held in private fields so unbind can remove their listeners after nulling every
 * activity field. Binding happens once per instance, and calling unbind a second time throws
 * because target is already null.
 */
package com.evdeno.tyhj.Activity.Insurance;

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

public class AdvanceInsurActivity_ViewBinding<T extends AdvanceInsurActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  protected T target;

  /**
   * Clickable view kept only so unbind can detach its listener.
   */
  private View view2131558648;

  private View view2131558691;

  private View view2131558687;

  private View view2131558650;

  public AdvanceInsurActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method that rely on this view.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // Each click listener here forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are looked up and cast in one step and are not kept here.
    target.advanceInsurNum = finder.findRequiredViewAsType(source, R.id.advance_insur_num, "field 'advanceInsurNum'", EditText.class);
    target.advanceInsurName = finder.findRequiredViewAsType(source, R.id.advance_insur_name, "field 'advanceInsurName'", EditText.class);
    target.advanceInsurDate = finder.findRequiredViewAsType(source, R.id.advance_insur_date, "field 'advanceInsurDate'", TextView.class);
    view = finder.findRequiredView(source, R.id.advance_click, "field 'advanceClick' and method 'onClick'");
    target.advanceClick = finder.castView(view, R.id.advance_click, "field 'advanceClick'", TextView.class);
    view2131558691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onClick'");
    target.rlDate = finder.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    view2131558687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_plate, "field 'llAddPlate' and method 'onClick'");
    target.llAddPlate = finder.castView(view, R.id.ll_add_plate, "field 'llAddPlate'", LinearLayout.class);
    view2131558650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAbbrev = finder.findRequiredViewAsType(source, R.id.tv_add_abbrev, "field 'tvAbbrev'", TextView.class);
    target.advanceTextDate = finder.findRequiredViewAsType(source, R.id.advance_text_date, "field 'advanceTextDate'", TextView.class);
    target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would find this.target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.advanceInsurNum = null;
    target.advanceInsurName = null;
    target.advanceInsurDate = null;
    target.advanceClick = null;
    target.rlDate = null;
    target.llAddPlate = null;
    target.tvAbbrev = null;
    target.advanceTextDate = null;
    target.ivRight = null;

    // Listeners are detached from the held views so they no longer reference the activity.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131558691.setOnClickListener(null);
    view2131558691 = null;
    view2131558687.setOnClickListener(null);
    view2131558687 = null;
    view2131558650.setOnClickListener(null);
    view2131558650 = null;

    this.target = null;
  }
}
