/*
 * Connects UpdateLinkManActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id in source, casts it to the field's type and stores it on
 * target. The three clickable views also get a DebouncingOnClickListener that passes the tapped
 * view to target.onClick, which switches on its id. unbind undoes both steps and can run only
 * once.
 */
package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class UpdateLinkManActivity_ViewBinding<T extends UpdateLinkManActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from set_layout_on; the next two fields do the same for
   * tv_link_cancel and iv_link_delete.
   */
  private View view2131558480;

  private View view2131558557;

  private View view2131558562;

  public UpdateLinkManActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_link_cancel, "field 'tvLinkSave' and method 'onClick'");
    target.tvLinkSave = finder.castView(view, R.id.tv_link_cancel, "field 'tvLinkSave'", TextView.class);
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLinkName = finder.findRequiredViewAsType(source, R.id.et_link_name, "field 'etLinkName'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_link_delete, "field 'ivLinkDelete' and method 'onClick'");
    target.ivLinkDelete = finder.castView(view, R.id.iv_link_delete, "field 'ivLinkDelete'", ImageView.class);
    view2131558562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLinkCenter = finder.findRequiredViewAsType(source, R.id.ll_link_center, "field 'llLinkCenter'", LinearLayout.class);
    target.tvLinkMobile = finder.findRequiredViewAsType(source, R.id.tv_link_mobile, "field 'tvLinkMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.tvLinkSave = null;
    target.etLinkName = null;
    target.ivLinkDelete = null;
    target.llLinkCenter = null;
    target.tvLinkMobile = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view2131558480.setOnClickListener(null);
    view2131558480 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558562.setOnClickListener(null);
    view2131558562 = null;

    this.target = null;
  }
}
