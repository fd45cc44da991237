/*
 * Connects FlowConvertActivity's annotated fields and its click method to the views of the source
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. The three clickable views are also kept here so unbind can detach their
 * listeners, and each of their clicks is forwarded to the activity's single onClick method. unbind
 * reverses all of this and may run only once.
 */
package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.SpringProgressView;

public class FlowConvertActivity_ViewBinding<T extends FlowConvertActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View setLayoutOnView;

  private View flowConvertImageClearView;

  private View flowConvertOnlyView;

  public FlowConvertActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so the layout and
    // the field must stay in step.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    // The debouncing listener ignores repeated taps in quick succession, then passes the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flow_convert_image_clear, "field 'flowConvertImageClear' and method 'onClick'");
    target.flowConvertImageClear = finder.castView(view, R.id.flow_convert_image_clear, "field 'flowConvertImageClear'", ImageView.class);
    flowConvertImageClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are fetched and cast in one step and need no stored reference.
    target.flowConvertEditNum = finder.findRequiredViewAsType(source, R.id.flow_convert_edit_num, "field 'flowConvertEditNum'", EditText.class);
    target.flowConvertNumber = finder.findRequiredViewAsType(source, R.id.flow_convert_number, "field 'flowConvertNumber'", TextView.class);
    target.flowConvertFlow = finder.findRequiredViewAsType(source, R.id.flow_convert_flow, "field 'flowConvertFlow'", TextView.class);
    view = finder.findRequiredView(source, R.id.flow_convert_only, "field 'flowConvertOnly' and method 'onClick'");
    target.flowConvertOnly = finder.castView(view, R.id.flow_convert_only, "field 'flowConvertOnly'", TextView.class);
    flowConvertOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowConvertSpring = finder.findRequiredViewAsType(source, R.id.flow_convert_spring, "field 'flowConvertSpring'", SpringProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.flowConvertImageClear = null;
    target.flowConvertEditNum = null;
    target.flowConvertNumber = null;
    target.flowConvertFlow = null;
    target.flowConvertOnly = null;
    target.flowConvertSpring = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    flowConvertImageClearView.setOnClickListener(null);
    flowConvertImageClearView = null;
    flowConvertOnlyView.setOnClickListener(null);
    flowConvertOnlyView = null;

    this.target = null;
  }
}
