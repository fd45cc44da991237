/*
 * Binds the title of BorrowTypeActivity and sends clicks on the mortgage and instalment buttons to
 * its onClick(View), which picks the flow by the view's id. The two button views are kept so
 * unbind can remove their listeners. unbind clears the target's title field and throws
 * IllegalStateException when called a second time.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class BorrowTypeActivity_ViewBinding<T extends BorrowTypeActivity> implements Unbinder {
  protected T target;

  private View viewMortgage;

  private View viewNstalments;

  public BorrowTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    // The button is not stored on the target, so viewMortgage is the only reference unbind has to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_mortgage, "method 'onClick'");
    viewMortgage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // Passes the clicked view through, because onClick uses v.getId() to pick the flow.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nstalments, "method 'onClick'");
    viewNstalments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    viewMortgage.setOnClickListener(null);
    viewMortgage = null;
    viewNstalments.setOnClickListener(null);
    viewNstalments = null;

    this.target = null;
  }
}
