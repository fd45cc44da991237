/*
 * Looks up BindPhoneActivity's annotated views by resource id, assigns them to its fields, and
 * routes clicks on four of them to its onClick through debouncing listeners. Those four clickable
 * views are also kept here, so unbind can detach their listeners after it nulls every bound field.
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

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views so unbind can clear their listeners.
   */
  private View view2131559899;

  private View view2131558769;

  private View view2131558770;

  private View view2131558766;

  /**
   * The description strings name the field, and the method for clickable views, for the library's
   * error when a required view is absent or of the wrong type.
   */
  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131559899 = view;
    // Each listener forwards to target.onClick, whose switch on the view id picks the action, and
    // the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.registerPhone = finder.findRequiredViewAsType(source, R.id.register_edit_phone, "field 'registerPhone'", EditText.class);
    target.registerPw = finder.findRequiredViewAsType(source, R.id.register_edit_password, "field 'registerPw'", EditText.class);
    target.registerCode = finder.findRequiredViewAsType(source, R.id.register_edit_code, "field 'registerCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.register_tv_code, "field 'tvRegistCode' and method 'onClick'");
    target.tvRegistCode = finder.castView(view, R.id.register_tv_code, "field 'tvRegistCode'", TextView.class);
    view2131558769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEditCode = finder.findRequiredViewAsType(source, R.id.ll_edit_code, "field 'llEditCode'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_page_login, "field 'tvPageRegiser' and method 'onClick'");
    target.tvPageRegiser = finder.castView(view, R.id.tv_page_login, "field 'tvPageRegiser'", TextView.class);
    view2131558770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register_pw, "field 'ivRegisterPw' and method 'onClick'");
    target.ivRegisterPw = finder.castView(view, R.id.iv_register_pw, "field 'ivRegisterPw'", ImageView.class);
    view2131558766 = view;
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
    // Reached on a second unbind, since the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.registerPhone = null;
    target.registerPw = null;
    target.registerCode = null;
    target.tvRegistCode = null;
    target.llEditCode = null;
    target.tvPageRegiser = null;
    target.ivRegisterPw = null;

    // Removing the listeners drops their captured reference to target, so the views no longer
    // reach the activity through them.
    view2131559899.setOnClickListener(null);
    view2131559899 = null;
    view2131558769.setOnClickListener(null);
    view2131558769 = null;
    view2131558770.setOnClickListener(null);
    view2131558770 = null;
    view2131558766.setOnClickListener(null);
    view2131558766 = null;

    this.target = null;
  }
}
