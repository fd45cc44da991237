/*
 * Connects a SelectKindActivity to its layout: the constructor looks up each required view in
 * source through the Finder, casts it and assigns it to the activity's field, and hooks two of
 * them to the activity's onClick. The two clickable views are also kept in this object's own
 * fields, because unbind needs them to remove the listeners after it has nulled the activity's
 * fields. The binding is built once and may be unbound once; a second unbind call throws.
 */
package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class SelectKindActivity_ViewBinding<T extends SelectKindActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Clickable view held only so unbind can detach its listener.
   */
  private View view2131558648;

  private View view2131559314;

  public SelectKindActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names both the field and the onClick method that depend on this view
    // being present in source.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // DebouncingOnClickListener routes clicks to doClick, which passes the clicked view to the
    // activity's single onClick so it can switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and this object keeps no
    // reference to them.
    target.selePayNumber = finder.findRequiredViewAsType(source, R.id.sele_pay_number, "field 'selePayNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.sele_pay_text, "field 'selePayText' and method 'onClick'");
    target.selePayText = finder.castView(view, R.id.sele_pay_text, "field 'selePayText'", TextView.class);
    view2131559314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seleImageOne = finder.findRequiredViewAsType(source, R.id.sele_image_one, "field 'seleImageOne'", ImageView.class);
    target.seleImageTwo = finder.findRequiredViewAsType(source, R.id.sele_image_two, "field 'seleImageTwo'", ImageView.class);
    target.seleImageThree = finder.findRequiredViewAsType(source, R.id.sele_image_three, "field 'seleImageThree'", ImageView.class);
    target.seleImageFour = finder.findRequiredViewAsType(source, R.id.sele_image_four, "field 'seleImageFour'", ImageView.class);
    target.seleImageFive = finder.findRequiredViewAsType(source, R.id.sele_image_five, "field 'seleImageFive'", ImageView.class);
    target.seleImageSix = finder.findRequiredViewAsType(source, R.id.sele_image_six, "field 'seleImageSix'", ImageView.class);
    target.seleImageSeven = finder.findRequiredViewAsType(source, R.id.sele_image_seven, "field 'seleImageSeven'", ImageView.class);
    target.seleImageEight = finder.findRequiredViewAsType(source, R.id.sele_image_eight, "field 'seleImageEight'", ImageView.class);
    target.seleImageNine = finder.findRequiredViewAsType(source, R.id.sele_image_nine, "field 'seleImageNine'", ImageView.class);
    target.seleImageTen = finder.findRequiredViewAsType(source, R.id.sele_image_ten, "field 'seleImageTen'", ImageView.class);
    target.seleImageEleven = finder.findRequiredViewAsType(source, R.id.sele_image_eleven, "field 'seleImageEleven'", ImageView.class);
    target.seleImageTwelve = finder.findRequiredViewAsType(source, R.id.sele_image_twelve, "field 'seleImageTwelve'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one clears this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.selePayNumber = null;
    target.selePayText = null;
    target.seleImageOne = null;
    target.seleImageTwo = null;
    target.seleImageThree = null;
    target.seleImageFour = null;
    target.seleImageFive = null;
    target.seleImageSix = null;
    target.seleImageSeven = null;
    target.seleImageEight = null;
    target.seleImageNine = null;
    target.seleImageTen = null;
    target.seleImageEleven = null;
    target.seleImageTwelve = null;

    // Listeners are removed after the activity fields are cleared; the views stay reachable
    // through these private references.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131559314.setOnClickListener(null);
    view2131559314 = null;

    this.target = null;
  }
}
