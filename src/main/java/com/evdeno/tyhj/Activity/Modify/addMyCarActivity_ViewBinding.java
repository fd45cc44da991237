/*
 * Wires an addMyCarActivity to its layout: the constructor looks up each required view in source,
 * casts it, and stores it in the activity's matching field. The six views whose ids the activity
 * lists for clicks also get a listener that forwards to target.onClick. They are kept here so
 * their listeners can be removed later. unbind reverses this by clearing the activity's fields,
 * detaching the listeners and dropping the target, and it may run only once.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class addMyCarActivity_ViewBinding<T extends addMyCarActivity> implements Unbinder {
  /**
   * Becomes null after unbind; the null check there depends on this.
   */
  protected T target;

  /**
   * Kept separately because unbind clears the activity's fields before it detaches listeners, so
   * these are the only remaining references to the clickable views.
   */
  private View ivTitleLeftView;
  private View tvSureView;
  private View ivPlateView;
  private View ivNameView;
  private View ivNumberView;
  private View llAddPlateView;

  public addMyCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and method for the error raised when the view is missing or
    // of the wrong type; finding and casting are split so the same view can be both stored and
    // given a listener.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // Passing clicks through DebouncingOnClickListener keeps a rapid double tap from reaching
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.etPlate = finder.findRequiredViewAsType(source, R.id.et_add_plate, "field 'etPlate'", EditText.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_add_name, "field 'etName'", EditText.class);
    target.etNumber = finder.findRequiredViewAsType(source, R.id.et_add_number, "field 'etNumber'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_add_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = finder.castView(view, R.id.tv_add_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_plate, "field 'ivPlate' and method 'onClick'");
    target.ivPlate = finder.castView(view, R.id.iv_add_plate, "field 'ivPlate'", ImageView.class);
    ivPlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_name, "field 'ivName' and method 'onClick'");
    target.ivName = finder.castView(view, R.id.iv_add_name, "field 'ivName'", ImageView.class);
    ivNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_number, "field 'ivNumber' and method 'onClick'");
    target.ivNumber = finder.castView(view, R.id.iv_add_number, "field 'ivNumber'", ImageView.class);
    ivNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddAbbrev = finder.findRequiredViewAsType(source, R.id.tv_add_abbrev, "field 'tvAddAbbrev'", TextView.class);
    target.ivAddArrow = finder.findRequiredViewAsType(source, R.id.iv_add_arrow, "field 'ivAddArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_add_plate, "field 'llAddPlate' and method 'onClick'");
    target.llAddPlate = finder.castView(view, R.id.ll_add_plate, "field 'llAddPlate'", LinearLayout.class);
    llAddPlateView = view;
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
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.etPlate = null;
    target.etName = null;
    target.etNumber = null;
    target.tvSure = null;
    target.ivPlate = null;
    target.ivName = null;
    target.ivNumber = null;
    target.tvAddAbbrev = null;
    target.ivAddArrow = null;
    target.llAddPlate = null;

    // Removing each listener drops its reference to the activity, after which the kept view
    // reference itself is cleared.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivPlateView.setOnClickListener(null);
    ivPlateView = null;
    ivNameView.setOnClickListener(null);
    ivNameView = null;
    ivNumberView.setOnClickListener(null);
    ivNumberView = null;
    llAddPlateView.setOnClickListener(null);
    llAddPlateView = null;

    this.target = null;
  }
}
