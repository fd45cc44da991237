/*
 * Connects BankCardActivity's layout views to its bound fields. Clicks on the title bar's right
 * text and back icon go to target.onClick through debouncing listeners. unbind reverses all of
 * this and may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set on this view.
   */
  private View rightClickView;

  private View backClickView;

  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the inflated layout or the view is not of the given class;
    // the description string names the field in that error.
    target.bank_verified = Utils.findRequiredViewAsType(source, R.id.bank_verified, "field 'bank_verified'", ImageView.class);
    target.bank_logo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bank_logo'", ImageView.class);
    target.bank_id = Utils.findRequiredViewAsType(source, R.id.bank_id, "field 'bank_id'", TextView.class);
    target.bank_tel = Utils.findRequiredViewAsType(source, R.id.bank_tel, "field 'bank_tel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    // One lookup serves both the right field and the click handler, so the view is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.title_tv_right, "field 'right'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_limit_tips = Utils.findRequiredViewAsType(source, R.id.tv_limit_tips, "field 'tv_limit_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    backClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bank_verified = null;
    target.bank_logo = null;
    target.bank_id = null;
    target.bank_tel = null;
    target.title = null;
    target.right = null;
    target.tv_limit_tips = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener objects.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
