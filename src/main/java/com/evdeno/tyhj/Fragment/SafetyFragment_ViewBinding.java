/*
 * Connects a SafetyFragment to its layout. The constructor looks up each required view and assigns
 * it to the fragment's field. For the three image buttons it also attaches click listeners that
 * forward to the fragment's onClick. unbind reverses this by clearing the fields and listeners,
 * and may run only once.
 */
package com.evdeno.tyhj.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class SafetyFragment_ViewBinding<T extends SafetyFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are also kept here so unbind can still remove their listeners after
   * the target's fields are nulled.
   */
  private View helpView;

  private View timeView;

  private View onlyView;

  public SafetyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.frag_image_help, "field 'fragImageHelp' and method 'onClick'");
    target.fragImageHelp = finder.castView(view, R.id.frag_image_help, "field 'fragImageHelp'", ImageView.class);
    helpView = view;
    // DebouncingOnClickListener drops taps that arrive too close to the previous one, then calls
    // doClick, which hands the view to onClick to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_image_time, "field 'fragImageTime' and method 'onClick'");
    target.fragImageTime = finder.castView(view, R.id.frag_image_time, "field 'fragImageTime'", ImageView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_image_only, "field 'fragImageOnly' and method 'onClick'");
    target.fragImageOnly = finder.castView(view, R.id.frag_image_only, "field 'fragImageOnly'", ImageView.class);
    onlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragImageCar = finder.findRequiredViewAsType(source, R.id.frag_image_car, "field 'fragImageCar'", ImageView.class);
    target.fragRelativeState = finder.findRequiredViewAsType(source, R.id.frag_relative_state, "field 'fragRelativeState'", RelativeLayout.class);
    target.fragRelativeTitle = finder.findRequiredViewAsType(source, R.id.frag_relative_title, "field 'fragRelativeTitle'", RelativeLayout.class);
    target.fragRelativeClick = finder.findRequiredViewAsType(source, R.id.frag_relative_click, "field 'fragRelativeClick'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.fragImageHelp = null;
    target.fragImageTime = null;
    target.fragImageOnly = null;
    target.fragImageCar = null;
    target.fragRelativeState = null;
    target.fragRelativeTitle = null;
    target.fragRelativeClick = null;

    helpView.setOnClickListener(null);
    helpView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    onlyView.setOnClickListener(null);
    onlyView = null;

    this.target = null;
  }
}
