/*
 * Binds the views of FlowPayActivity's layout to the activity's fields and sends clicks on eight
 * of them to its onClick method. The constructor looks up each view by id in source through the
 * Finder and casts it to the field's type. For each clickable view it also keeps the view in one
 * of the eight private view fields and attaches a debouncing listener. unbind reverses this: it
 * nulls the activity's fields, detaches every listener it attached, then drops target, so it may
 * run only once per binding.
 */
package com.evdeno.tyhj.Activity.Home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class FlowPayActivity_ViewBinding<T extends FlowPayActivity> implements Unbinder {
  /**
   * Set once by the constructor and cleared only at the end of unbind; a null value is how unbind
   * tells that it already ran.
   */
  protected T target;

  /**
   * Each private view field keeps one clickable view so unbind can detach its listener later; the
   * five views with no click handler go straight into target and have no field here.
   */
  private View view2131558648;

  private View view2131558904;

  private View view2131558905;

  private View view2131558906;

  private View view2131558907;

  private View view2131558908;

  private View view2131558911;

  private View view2131558796;

  /**
   * Every lookup is required: if source lacks an id or the view has another type, the Finder fails
   * with the quoted description, so a broken layout shows up here rather than as a null field
   * later.
   */
  public FlowPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views take two steps, findRequiredView then castView, because the plain View is
    // kept for unbind; views without a listener use findRequiredViewAsType in one call, as on the
    // flowPayEditNum line.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap reaches target.onClick once; onClick has to tell views apart by id because all eight
    // share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowPayEditNum = finder.findRequiredViewAsType(source, R.id.flow_pay_edit_num, "field 'flowPayEditNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.flow_pay_text_one, "field 'flowPayTextOne' and method 'onClick'");
    target.flowPayTextOne = finder.castView(view, R.id.flow_pay_text_one, "field 'flowPayTextOne'", TextView.class);
    view2131558904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flow_pay_text_two, "field 'flowPayTextTwo' and method 'onClick'");
    target.flowPayTextTwo = finder.castView(view, R.id.flow_pay_text_two, "field 'flowPayTextTwo'", TextView.class);
    view2131558905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flow_pay_text_three, "field 'flowPayTextThree' and method 'onClick'");
    target.flowPayTextThree = finder.castView(view, R.id.flow_pay_text_three, "field 'flowPayTextThree'", TextView.class);
    view2131558906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flow_pay_text_four, "field 'flowPayTextFour' and method 'onClick'");
    target.flowPayTextFour = finder.castView(view, R.id.flow_pay_text_four, "field 'flowPayTextFour'", TextView.class);
    view2131558907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two selection images get no listener; in this binding only the relative layouts bound
    // next to them forward clicks.
    target.flowPayImageAlipaySele = finder.findRequiredViewAsType(source, R.id.flow_pay_image_alipay_sele, "field 'flowPayImageAlipaySele'", ImageView.class);
    view = finder.findRequiredView(source, R.id.flow_pay_relative_alipay, "field 'flowPayRelativeAlipay' and method 'onClick'");
    target.flowPayRelativeAlipay = finder.castView(view, R.id.flow_pay_relative_alipay, "field 'flowPayRelativeAlipay'", RelativeLayout.class);
    view2131558908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowPayImageWeixinSele = finder.findRequiredViewAsType(source, R.id.flow_pay_image_weixin_sele, "field 'flowPayImageWeixinSele'", ImageView.class);
    view = finder.findRequiredView(source, R.id.flow_pay_relative_weixin, "field 'flowPayRelativeWeixin' and method 'onClick'");
    target.flowPayRelativeWeixin = finder.castView(view, R.id.flow_pay_relative_weixin, "field 'flowPayRelativeWeixin'", RelativeLayout.class);
    view2131558911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowPayMoney = finder.findRequiredViewAsType(source, R.id.flow_pay_money, "field 'flowPayMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.flow_pay_text, "field 'flowPayText' and method 'onClick'");
    target.flowPayText = finder.castView(view, R.id.flow_pay_text, "field 'flowPayText'", TextView.class);
    view2131558796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowPayNumber = finder.findRequiredViewAsType(source, R.id.flow_pay_number, "field 'flowPayNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call would otherwise dereference the view fields nulled below; this check turns it
    // into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.flowPayEditNum = null;
    target.flowPayTextOne = null;
    target.flowPayTextTwo = null;
    target.flowPayTextThree = null;
    target.flowPayTextFour = null;
    target.flowPayImageAlipaySele = null;
    target.flowPayRelativeAlipay = null;
    target.flowPayImageWeixinSele = null;
    target.flowPayRelativeWeixin = null;
    target.flowPayMoney = null;
    target.flowPayText = null;
    target.flowPayNumber = null;

    // Detaching each listener drops the anonymous listener, which holds target, so the views stop
    // keeping the activity reachable through this binding.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131558904.setOnClickListener(null);
    view2131558904 = null;
    view2131558905.setOnClickListener(null);
    view2131558905 = null;
    view2131558906.setOnClickListener(null);
    view2131558906 = null;
    view2131558907.setOnClickListener(null);
    view2131558907 = null;
    view2131558908.setOnClickListener(null);
    view2131558908 = null;
    view2131558911.setOnClickListener(null);
    view2131558911 = null;
    view2131558796.setOnClickListener(null);
    view2131558796 = null;

    // Cleared last, after every other reference, so the null check above stays a reliable marker
    // of a finished unbind.
    this.target = null;
  }
}
