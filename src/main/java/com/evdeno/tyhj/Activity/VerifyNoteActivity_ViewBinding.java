/*
 * Connects VerifyNoteActivity's annotated fields and its onClick method to views in the layout,
 * and undoes that in unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. The three clickable views also get a listener that
 * calls target.onClick, and they are kept in their own fields so unbind can detach those
 * listeners. unbind works once: it nulls the target's view fields, removes the listeners and
 * clears target, so a second call throws IllegalStateException.
 */
package com.evdeno.tyhj.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class VerifyNoteActivity_ViewBinding<T extends VerifyNoteActivity> implements Unbinder {
  protected T target;

  private View ivTitleLeftClick;

  private View setpassViewNumClick;

  private View setpassViewLoginClick;

  /**
   * Each lookup takes a description naming the field (and method), which is used in the error
   * raised when the id is absent from the source.
   */
  public VerifyNoteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftClick = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // pending, so a quick double tap reaches onClick once. All three views share the one onClick,
    // which switches on the view id.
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
    target.setpassEditPhone = finder.findRequiredViewAsType(source, R.id.setpass_edit_phone, "field 'setpassEditPhone'", EditText.class);
    target.setpassEditNote = finder.findRequiredViewAsType(source, R.id.setpass_edit_note, "field 'setpassEditNote'", EditText.class);
    // view is reused for each clickable lookup; the per-view field keeps the reference that unbind
    // needs.
    view = finder.findRequiredView(source, R.id.setpass_view_num, "field 'setpassViewNum' and method 'onClick'");
    target.setpassViewNum = finder.castView(view, R.id.setpass_view_num, "field 'setpassViewNum'", TextView.class);
    setpassViewNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setpass_view_login, "field 'setpassViewLogin' and method 'onClick'");
    target.setpassViewLogin = finder.castView(view, R.id.setpass_view_login, "field 'setpassViewLogin'", TextView.class);
    setpassViewLoginClick = view;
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

    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.setpassEditPhone = null;
    target.setpassEditNote = null;
    target.setpassViewNum = null;
    target.setpassViewLogin = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    ivTitleLeftClick.setOnClickListener(null);
    ivTitleLeftClick = null;
    setpassViewNumClick.setOnClickListener(null);
    setpassViewNumClick = null;
    setpassViewLoginClick.setOnClickListener(null);
    setpassViewLoginClick = null;

    this.target = null;
  }
}
