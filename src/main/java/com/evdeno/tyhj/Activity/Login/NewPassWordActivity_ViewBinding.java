/*
 * Finds the twelve required views of a NewPassWordActivity in the source and stores each in its
 * target field. Four of them (the back image, both eye icons and the confirm button) are wired to
 * the target's onClick(View) through debounced listeners. unbind() reverses this: it nulls the
 * twelve fields, detaches the four listeners and drops the target, after which a second unbind()
 * throws.
 */
package com.evdeno.tyhj.Activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class NewPassWordActivity_ViewBinding<T extends NewPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a clickable view only so unbind() can remove its listener.
   */
  private View ivTitleLeftView;

  private View ivNewPwView;

  private View tvNewSureView;

  private View ivNewPw2View;

  public NewPassWordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Clickable views use findRequiredView and then castView, keeping the raw View for its
    // listener; views without a handler go through findRequiredViewAsType in one step. Either path
    // fails when the id is missing or the view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onClick can tell the four sources apart by getId().
        target.onClick(p0);
      }
    });
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.newPassword = finder.findRequiredViewAsType(source, R.id.new_edit_password, "field 'newPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_new_pw, "field 'ivNewPw' and method 'onClick'");
    target.ivNewPw = finder.castView(view, R.id.iv_new_pw, "field 'ivNewPw'", ImageView.class);
    ivNewPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_sure, "field 'tvNewSure' and method 'onClick'");
    target.tvNewSure = finder.castView(view, R.id.tv_new_sure, "field 'tvNewSure'", TextView.class);
    tvNewSureView = view;
    // Debounced like the others, so a burst of taps on the confirm button reaches onClick once
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newPasswordAgain = finder.findRequiredViewAsType(source, R.id.new_edit_password_again, "field 'newPasswordAgain'", EditText.class);
    target.llAgain = finder.findRequiredViewAsType(source, R.id.ll_newpw_again, "field 'llAgain'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_new_pw2, "field 'ivNewPw2' and method 'onClick'");
    target.ivNewPw2 = finder.castView(view, R.id.iv_new_pw2, "field 'ivNewPw2'", ImageView.class);
    ivNewPw2View = view;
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
    // Same single-use rule: after the first unbind() the target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.newPassword = null;
    target.ivNewPw = null;
    target.tvNewSure = null;
    target.newPasswordAgain = null;
    target.llAgain = null;
    target.ivNewPw2 = null;

    // Needed as well as nulling the fields, because the anonymous listeners capture the target and
    // would keep it reachable through these views.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    ivNewPwView.setOnClickListener(null);
    ivNewPwView = null;
    tvNewSureView.setOnClickListener(null);
    tvNewSureView = null;
    ivNewPw2View.setOnClickListener(null);
    ivNewPw2View = null;

    this.target = null;
  }
}
