/*
 * Looks up each of RegisterActivity's bound views in source by resource id, stores it in the
 * activity's field, and routes clicks on the three clickable views to the activity's onClick
 * through debouncing listeners. The clickable views are also kept here so that unbind can detach
 * their listeners. unbind nulls both the activity fields and these references, and it may run only
 * once.
 */
package com.evdeno.tyhj.Activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Held until unbind; its null state marks the bindings as cleared.
   */
  protected T target;

  /**
   * This and the next two view references exist only so unbind can remove their click listeners.
   */
  private View setLayoutOnView;

  private View tvRegisterView;

  private View setpassViewLoginView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing view is reported clearly.
    // The raw view is fetched and then cast because the same view also receives a listener.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, and otherwise forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_save, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register_save, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditTexts get no click handler, so a typed lookup alone is enough.
    target.setpassEditName = finder.findRequiredViewAsType(source, R.id.setpass_edit_name, "field 'setpassEditName'", EditText.class);
    target.setpassEditNum = finder.findRequiredViewAsType(source, R.id.setpass_edit_num, "field 'setpassEditNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.setpass_view_login, "field 'setpassViewLogin' and method 'onClick'");
    target.setpassViewLogin = finder.castView(view, R.id.setpass_view_login, "field 'setpassViewLogin'", TextView.class);
    setpassViewLoginView = view;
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
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.tvRegister = null;
    target.setpassEditName = null;
    target.setpassEditNum = null;
    target.setpassViewLogin = null;

    // Removing the listeners drops the views' references back to the activity through the
    // forwarding callbacks.
    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    setpassViewLoginView.setOnClickListener(null);
    setpassViewLoginView = null;

    this.target = null;
  }
}
