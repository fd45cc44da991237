/*
 * Binds the insurance message screen by finding each required view in a source and casting it into
 * the matching field of the target activity. Clicks on the set_layout_on layout and the
 * fragment_jumps text are sent to the activity's onClick. The constructor does all the binding.
 * unbind reverses it once: it clears the fields, removes the listeners and then releases the
 * target, so a second call throws.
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

public class InsurMessageActivity_ViewBinding<T extends InsurMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.setLayoutOn so that unbind can still remove its listener after
   * the target field is nulled.
   */
  private View setLayoutOnView;

  private View fragmentJumpsView;

  public InsurMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string goes into the library's error if the id is missing from the layout,
    // so a required view fails fast instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.insurMessageList = finder.findRequiredViewAsType(source, R.id.insur_message_list, "field 'insurMessageList'", ListView.class);
    target.messageRefresh = finder.findRequiredViewAsType(source, R.id.message_refresh, "field 'messageRefresh'", MaterialRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.fragment_jumps, "field 'fragmentJumps' and method 'onClick'");
    target.fragmentJumps = finder.castView(view, R.id.fragment_jumps, "field 'fragmentJumps'", TextView.class);
    fragmentJumpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentLinear = finder.findRequiredViewAsType(source, R.id.fragment_linear, "field 'fragmentLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so unbind can run only once per
    // binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.insurMessageList = null;
    target.messageRefresh = null;
    target.fragmentJumps = null;
    target.fragmentLinear = null;

    // The listeners are removed through this class's own view references, because the target's
    // fields were nulled just above.
    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    fragmentJumpsView.setOnClickListener(null);
    fragmentJumpsView = null;

    this.target = null;
  }
}
