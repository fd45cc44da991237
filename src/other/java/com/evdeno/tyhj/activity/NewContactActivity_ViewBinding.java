/*
 * Binds NewContactActivity's RecyclerView and two title TextViews to its fields. It routes clicks
 * on tv_add_contact, btn_save and title_iv_back to the activity's onClick through debouncing
 * listeners. Those three views have no fields on the activity, so they are held here until unbind
 * removes their listeners and clears everything. unbind can be called only once.
 */
package com.evdeno.tyhj.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class NewContactActivity_ViewBinding<T extends NewContactActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewAddContact;

  private View viewBtnSave;

  public NewContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has the wrong type, so the layout must
    // contain all six ids bound in this constructor.
    target.mRlContacts = Utils.findRequiredViewAsType(source, R.id.rl_contacts, "field 'mRlContacts'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'right'", TextView.class);
    // These views only take clicks: they are fetched without a type cast and kept privately so
    // that unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_add_contact, "method 'onClick'");
    viewAddContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlContacts = null;
    target.title = null;
    target.right = null;

    // Listeners are removed before the references are dropped, so a later click cannot call
    // onClick on an unbound activity.
    viewAddContact.setOnClickListener(null);
    viewAddContact = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
