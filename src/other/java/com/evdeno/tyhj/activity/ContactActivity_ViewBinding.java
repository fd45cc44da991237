/*
 * Binds a ContactActivity's views for four contact groups (family, couple, friend, colleague): for
 * each group the constructor looks up a name and a phone MyEditText, a CheckBox and a tip
 * LinearLayout under source and stores them in the target's fields. It also stores the title and
 * right TextViews, and sends clicks from the inputs, tip rows, four tip texts, back icon and save
 * button to target.onClick(View). Each clickable view is also kept in a private field so unbind
 * can detach its listener. Build the binding once, when the layout exists, and call unbind at most
 * once afterwards.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.widget.MyEditText;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null, and a null here is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each View field keeps a view that has a click listener. unbind nulls the target's fields
   * before it removes listeners, so it reaches the views through these fields.
   */
  private View familyNameView;

  private View familyPhoneView;

  private View familyTipView;

  private View coupleNameView;

  private View couplePhoneView;

  private View coupleTipView;

  private View friendNameView;

  private View friendPhoneView;

  private View friendTipView;

  private View colleagueNameView;

  private View colleaguePhoneView;

  private View colleagueTipView;

  /**
   * The four tip texts, back and save have no field on the target, so these private fields are the
   * only handle unbind has on them.
   */
  private View familyTipTextView;

  private View coupleTipTextView;

  private View contactTipTextView;

  private View colleagueTipTextView;

  private View backView;

  private View saveView;

  /**
   * source is the root searched for every id. Each findRequiredView or findRequiredViewAsType call
   * fails with an exception naming its description string if the id is absent, so the layout must
   * hold every id below.
   */
  public ContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first so the same reference can be cast into the target's field,
    // saved for unbind and given a listener; castView fails if the view is not a MyEditText.
    view = Utils.findRequiredView(source, R.id.et_contact_family_name, "field 'et_contact_family_name' and method 'onClick'");
    target.et_contact_family_name = Utils.castView(view, R.id.et_contact_family_name, "field 'et_contact_family_name'", MyEditText.class);
    familyNameView = view;
    // The debouncing listener drops a burst of rapid repeat clicks. It passes the clicked view
    // through, so the single onClick(View) tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact_family_phone, "field 'et_contact_family_phone' and method 'onClick'");
    target.et_contact_family_phone = Utils.castView(view, R.id.et_contact_family_phone, "field 'et_contact_family_phone'", MyEditText.class);
    familyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The CheckBox gets no listener, so it is found directly as its type and needs no private
    // field.
    target.cb_family = Utils.findRequiredViewAsType(source, R.id.cb_isparent_know, "field 'cb_family'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_family_tip, "field 'll_contact_family_tip' and method 'onClick'");
    target.ll_contact_family_tip = Utils.castView(view, R.id.ll_contact_family_tip, "field 'll_contact_family_tip'", LinearLayout.class);
    familyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact_couple_name, "field 'et_contact_couple_name' and method 'onClick'");
    target.et_contact_couple_name = Utils.castView(view, R.id.et_contact_couple_name, "field 'et_contact_couple_name'", MyEditText.class);
    coupleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact_couple_phone, "field 'et_contact_couple_phone' and method 'onClick'");
    target.et_contact_couple_phone = Utils.castView(view, R.id.et_contact_couple_phone, "field 'et_contact_couple_phone'", MyEditText.class);
    couplePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_couple = Utils.findRequiredViewAsType(source, R.id.cb_iscouple_know, "field 'cb_couple'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_couple_tip, "field 'll_contact_couple_tip' and method 'onClick'");
    target.ll_contact_couple_tip = Utils.castView(view, R.id.ll_contact_couple_tip, "field 'll_contact_couple_tip'", LinearLayout.class);
    coupleTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact_friend_name, "field 'et_contact_friend_name' and method 'onClick'");
    target.et_contact_friend_name = Utils.castView(view, R.id.et_contact_friend_name, "field 'et_contact_friend_name'", MyEditText.class);
    friendNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact_friend_phone, "field 'et_contact_friend_phone' and method 'onClick'");
    target.et_contact_friend_phone = Utils.castView(view, R.id.et_contact_friend_phone, "field 'et_contact_friend_phone'", MyEditText.class);
    friendPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_friend = Utils.findRequiredViewAsType(source, R.id.cb_isfriend_know, "field 'cb_friend'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_friend_tip, "field 'll_contact_friend_tip' and method 'onClick'");
    target.ll_contact_friend_tip = Utils.castView(view, R.id.ll_contact_friend_tip, "field 'll_contact_friend_tip'", LinearLayout.class);
    friendTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact_colleague_name, "field 'et_contact_colleague_name' and method 'onClick'");
    target.et_contact_colleague_name = Utils.castView(view, R.id.et_contact_colleague_name, "field 'et_contact_colleague_name'", MyEditText.class);
    colleagueNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact_colleague_phone, "field 'et_contact_colleague_phone' and method 'onClick'");
    target.et_contact_colleague_phone = Utils.castView(view, R.id.et_contact_colleague_phone, "field 'et_contact_colleague_phone'", MyEditText.class);
    colleaguePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_colleague = Utils.findRequiredViewAsType(source, R.id.cb_isworkmate_know, "field 'cb_colleague'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_colleague_tip, "field 'll_contact_colleague_tip' and method 'onClick'");
    target.ll_contact_colleague_tip = Utils.castView(view, R.id.ll_contact_colleague_tip, "field 'll_contact_colleague_tip'", LinearLayout.class);
    colleagueTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title and right texts are only stored, with no click handling, so unbind clears them on
    // the target and nothing else.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'right'", TextView.class);
    // The description names only the method because this view has no field on the target; it is
    // kept just to be clicked and later unhooked.
    view = Utils.findRequiredView(source, R.id.tv_contact_family_tip, "method 'onClick'");
    familyTipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_couple_contact_tip, "method 'onClick'");
    coupleTipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_contact_tip, "method 'onClick'");
    contactTipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_colleague_tip, "method 'onClick'");
    colleagueTipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Save also routes to onClick(View), so which action runs depends on how the activity branches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and every clear use the same reference.
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object lives on.
    target.et_contact_family_name = null;
    target.et_contact_family_phone = null;
    target.cb_family = null;
    target.ll_contact_family_tip = null;
    target.et_contact_couple_name = null;
    target.et_contact_couple_phone = null;
    target.cb_couple = null;
    target.ll_contact_couple_tip = null;
    target.et_contact_friend_name = null;
    target.et_contact_friend_phone = null;
    target.cb_friend = null;
    target.ll_contact_friend_tip = null;
    target.et_contact_colleague_name = null;
    target.et_contact_colleague_phone = null;
    target.cb_colleague = null;
    target.ll_contact_colleague_tip = null;
    target.title = null;
    target.right = null;

    // Each of these fields was set in the constructor, so it is non-null on the first unbind;
    // removing the listener drops the anonymous class's hold on target.
    familyNameView.setOnClickListener(null);
    familyNameView = null;
    familyPhoneView.setOnClickListener(null);
    familyPhoneView = null;
    familyTipView.setOnClickListener(null);
    familyTipView = null;
    coupleNameView.setOnClickListener(null);
    coupleNameView = null;
    couplePhoneView.setOnClickListener(null);
    couplePhoneView = null;
    coupleTipView.setOnClickListener(null);
    coupleTipView = null;
    friendNameView.setOnClickListener(null);
    friendNameView = null;
    friendPhoneView.setOnClickListener(null);
    friendPhoneView = null;
    friendTipView.setOnClickListener(null);
    friendTipView = null;
    colleagueNameView.setOnClickListener(null);
    colleagueNameView = null;
    colleaguePhoneView.setOnClickListener(null);
    colleaguePhoneView = null;
    colleagueTipView.setOnClickListener(null);
    colleagueTipView = null;
    familyTipTextView.setOnClickListener(null);
    familyTipTextView = null;
    coupleTipTextView.setOnClickListener(null);
    coupleTipTextView = null;
    contactTipTextView.setOnClickListener(null);
    contactTipTextView = null;
    colleagueTipTextView.setOnClickListener(null);
    colleagueTipTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Done last, so if a listener removal above threw, target stays set.
    this.target = null;
  }
}
