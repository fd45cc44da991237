/*
 * Wires a PayInsuredActivity to its layout for ButterKnife. The constructor finds each bound view
 * by id and stores it in the activity's matching field. For the six views that trigger onClick, it
 * also attaches a debouncing listener that passes the tapped view to target.onClick. unbind
 * reverses all of this: it nulls the fields, detaches those six listeners and drops the target, so
 * it can succeed only once per binding.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class PayInsuredActivity_ViewBinding<T extends PayInsuredActivity> implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind.
   */
  protected T target;

  /**
   * Each stored clickable view is kept only so unbind can remove the listener set on it.
   */
  private View view2131559899;

  private View view2131559244;

  private View view2131559242;

  private View view2131559240;

  private View view2131559235;

  private View view2131559231;

  public PayInsuredActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id and puts the quoted description in the
    // message. castView then checks that the view has the field's type.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131559899 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
    // re-enable step posted after a click, so a quick double tap gives a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPrice'", TextView.class);
    target.tvPlate = finder.findRequiredViewAsType(source, R.id.tv_pay_plate, "field 'tvPlate'", TextView.class);
    target.tvPerson = finder.findRequiredViewAsType(source, R.id.tv_pay_person, "field 'tvPerson'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvType'", TextView.class);
    target.etNumber = finder.findRequiredViewAsType(source, R.id.et_pay_number, "field 'etNumber'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_pay_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_pay_address, "field 'tvAddress'", TextView.class);
    target.ivAlipay = finder.findRequiredViewAsType(source, R.id.iv_pay_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivWeiXin = finder.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'ivWeiXin'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_pay_insure, "field 'tvPayInsure' and method 'onClick'");
    target.tvPayInsure = finder.castView(view, R.id.tv_pay_insure, "field 'tvPayInsure'", TextView.class);
    view2131559244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixinpay, "field 'llWeixinpay' and method 'onClick'");
    target.llWeixinpay = finder.castView(view, R.id.ll_weixinpay, "field 'llWeixinpay'", LinearLayout.class);
    view2131559242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    view2131559240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'onClick'");
    target.llReceive = finder.castView(view, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    view2131559235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_paper_parent, "field 'llParent' and method 'onClick'");
    target.llParent = finder.castView(view, R.id.ll_paper_parent, "field 'llParent'", LinearLayout.class);
    view2131559231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiveName = finder.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = finder.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.llReceiveParent = finder.findRequiredViewAsType(source, R.id.ll_receive_parent, "field 'llReceiveParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the views.
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.title = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPlate = null;
    target.tvPerson = null;
    target.tvType = null;
    target.etNumber = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.ivAlipay = null;
    target.ivWeiXin = null;
    target.tvPayInsure = null;
    target.llWeixinpay = null;
    target.llAlipay = null;
    target.llReceive = null;
    target.llParent = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.llReceiveParent = null;

    // Removing each listener drops the closure that holds the target, so the views stop keeping
    // the activity reachable.
    view2131559899.setOnClickListener(null);
    view2131559899 = null;
    view2131559244.setOnClickListener(null);
    view2131559244 = null;
    view2131559242.setOnClickListener(null);
    view2131559242 = null;
    view2131559240.setOnClickListener(null);
    view2131559240 = null;
    view2131559235.setOnClickListener(null);
    view2131559235 = null;
    view2131559231.setOnClickListener(null);
    view2131559231 = null;

    this.target = null;
  }
}
