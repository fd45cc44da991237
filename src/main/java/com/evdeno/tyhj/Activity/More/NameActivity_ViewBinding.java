package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

/**
 * Binds NameActivity's views and sends the back and save clicks to target.onClick. unbind() may
 * run only once.
 */
public class NameActivity_ViewBinding<T extends NameActivity> implements Unbinder {
  protected T target;

  private View viewSetLayoutOn;

  private View viewNameTextSave;

  public NameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    viewSetLayoutOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameEditText = finder.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.name_text_save, "field 'nameTextSave' and method 'onClick'");
    target.nameTextSave = finder.castView(view, R.id.name_text_save, "field 'nameTextSave'", TextView.class);
    viewNameTextSave = view;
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

    target.setLayoutOn = null;
    target.nameEditText = null;
    target.nameTextSave = null;

    viewSetLayoutOn.setOnClickListener(null);
    viewSetLayoutOn = null;
    viewNameTextSave.setOnClickListener(null);
    viewNameTextSave = null;

    this.target = null;
  }
}
