/*
 * Connects AddInfoActivity's @BindView fields and its onClick handler to views found in the
 * layout, and undoes that link later. The constructor looks up each required view by id and casts
 * it into the matching activity field; the five clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick and are kept in private fields. unbind
 * nulls every activity field, detaches those listeners using the kept references, and drops
 * target, so a second call throws IllegalStateException.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class AddInfoActivity_ViewBinding<T extends AddInfoActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View setLayoutOnView;

  private View contactsView;

  private View relativeAddressView;

  private View imageDefaultView;

  private View textSaveView;

  public AddInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards the view to
    // the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call and need no saved reference.
    target.addinfoEditName = finder.findRequiredViewAsType(source, R.id.addinfo_edit_name, "field 'addinfoEditName'", EditText.class);
    view = finder.findRequiredView(source, R.id.addinfo_contacts, "field 'addinfoContacts' and method 'onClick'");
    target.addinfoContacts = finder.castView(view, R.id.addinfo_contacts, "field 'addinfoContacts'", ImageView.class);
    contactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addinfoEditNum = finder.findRequiredViewAsType(source, R.id.addinfo_edit_num, "field 'addinfoEditNum'", EditText.class);
    target.addinfoTextAddress = finder.findRequiredViewAsType(source, R.id.addinfo_text_address, "field 'addinfoTextAddress'", TextView.class);
    target.addinfoImageDown = finder.findRequiredViewAsType(source, R.id.addinfo_image_down, "field 'addinfoImageDown'", ImageView.class);
    view = finder.findRequiredView(source, R.id.addinfo_relative_address, "field 'addinfoRelativeAddress' and method 'onClick'");
    target.addinfoRelativeAddress = finder.castView(view, R.id.addinfo_relative_address, "field 'addinfoRelativeAddress'", RelativeLayout.class);
    relativeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addinfoEditAddress = finder.findRequiredViewAsType(source, R.id.addinfo_edit_address, "field 'addinfoEditAddress'", EditText.class);
    view = finder.findRequiredView(source, R.id.addingo_image_default, "field 'addingoImageDefault' and method 'onClick'");
    target.addingoImageDefault = finder.castView(view, R.id.addingo_image_default, "field 'addingoImageDefault'", ImageView.class);
    imageDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_text_save, "field 'addTextSave' and method 'onClick'");
    target.addTextSave = finder.castView(view, R.id.add_text_save, "field 'addTextSave'", TextView.class);
    textSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addinfoRelativeStatus = finder.findRequiredViewAsType(source, R.id.addinfo_relative_status, "field 'addinfoRelativeStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields stops it holding views after unbinding.
    target.setLayoutOn = null;
    target.addinfoEditName = null;
    target.addinfoContacts = null;
    target.addinfoEditNum = null;
    target.addinfoTextAddress = null;
    target.addinfoImageDown = null;
    target.addinfoRelativeAddress = null;
    target.addinfoEditAddress = null;
    target.addingoImageDefault = null;
    target.addTextSave = null;
    target.addinfoRelativeStatus = null;

    // Listeners are removed through the saved references, since the matching activity fields were
    // already nulled above.
    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
    relativeAddressView.setOnClickListener(null);
    relativeAddressView = null;
    imageDefaultView.setOnClickListener(null);
    imageDefaultView = null;
    textSaveView.setOnClickListener(null);
    textSaveView = null;

    this.target = null;
  }
}
