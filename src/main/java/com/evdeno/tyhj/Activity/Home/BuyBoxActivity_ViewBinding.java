/*
 * Wires the views of a BuyBoxActivity into its fields and click handler, and later undoes that
 * wiring. The constructor looks up every view in source through the Finder and stores it in the
 * matching target field. For the eight clickable ones it also keeps the view in a private field
 * and attaches a debouncing listener that forwards to target.onClick. unbind clears the target's
 * fields, detaches those eight listeners through the saved views and drops target, so it can
 * succeed only once per binding.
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

/**
 * Bounding T by BuyBoxActivity lets this binding fill a subclass too; target is non-null from
 * construction until unbind.
 */
public class BuyBoxActivity_ViewBinding<T extends BuyBoxActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds one view that got a click listener, because unbind nulls the
   * target's fields first and still needs these references to detach the listeners.
   */
  private View view2131558648;

  private View view2131558779;

  private View view2131558781;

  private View view2131558783;

  private View view2131558788;

  private View view2131558791;

  private View view2131558796;

  private View view2131558771;

  public BuyBoxActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable view: it is found as a plain View, cast to its field type,
    // saved, then given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // The debouncing listener ignores a click that follows another before it re-arms, so a quick
    // double tap reaches onClick once; passing p0 on lets the shared onClick tell the eight views
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three invoice rows, no, only and people, all go to the same onClick as the back view.
    view = finder.findRequiredView(source, R.id.buy_box_relative_invoice_no, "field 'buyBoxRelativeInvoiceNo' and method 'onClick'");
    target.buyBoxRelativeInvoiceNo = finder.castView(view, R.id.buy_box_relative_invoice_no, "field 'buyBoxRelativeInvoiceNo'", RelativeLayout.class);
    view2131558779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_box_relative_invoice_only, "field 'buyBoxRelativeInvoiceOnly' and method 'onClick'");
    target.buyBoxRelativeInvoiceOnly = finder.castView(view, R.id.buy_box_relative_invoice_only, "field 'buyBoxRelativeInvoiceOnly'", RelativeLayout.class);
    view2131558781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_box_relative_invoice_people, "field 'buyBoxRelativeInvoicePeople' and method 'onClick'");
    target.buyBoxRelativeInvoicePeople = finder.castView(view, R.id.buy_box_relative_invoice_people, "field 'buyBoxRelativeInvoicePeople'", RelativeLayout.class);
    view2131558783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are found and cast in one call and get no private field, since
    // unbind has no listener to remove from them.
    target.buyBoxEditInvoice = finder.findRequiredViewAsType(source, R.id.buy_box_edit_invoice, "field 'buyBoxEditInvoice'", EditText.class);
    target.buyBoxRelativeInvoice = finder.findRequiredViewAsType(source, R.id.buy_box_relative_invoice, "field 'buyBoxRelativeInvoice'", RelativeLayout.class);
    target.buyBoxImageAlipaySele = finder.findRequiredViewAsType(source, R.id.buy_box_image_alipay_sele, "field 'buyBoxImageAlipaySele'", ImageView.class);
    // The alipay and weixin rows take clicks, while buyBoxImageAlipaySele and
    // buyBoxImageWeixinSele next to them are only looked up.
    view = finder.findRequiredView(source, R.id.buy_box_relative_alipay, "field 'buyBoxRelativeAlipay' and method 'onClick'");
    target.buyBoxRelativeAlipay = finder.castView(view, R.id.buy_box_relative_alipay, "field 'buyBoxRelativeAlipay'", RelativeLayout.class);
    view2131558788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyBoxImageWeixinSele = finder.findRequiredViewAsType(source, R.id.buy_box_image_weixin_sele, "field 'buyBoxImageWeixinSele'", ImageView.class);
    view = finder.findRequiredView(source, R.id.buy_box_relative_weixin, "field 'buyBoxRelativeWeixin' and method 'onClick'");
    target.buyBoxRelativeWeixin = finder.castView(view, R.id.buy_box_relative_weixin, "field 'buyBoxRelativeWeixin'", RelativeLayout.class);
    view2131558791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flowPayText is bound as a TextView but still gets the shared click listener.
    view = finder.findRequiredView(source, R.id.flow_pay_text, "field 'flowPayText' and method 'onClick'");
    target.flowPayText = finder.castView(view, R.id.flow_pay_text, "field 'flowPayText'", TextView.class);
    view2131558796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyBoxImageNo = finder.findRequiredViewAsType(source, R.id.buy_box_image_no, "field 'buyBoxImageNo'", ImageView.class);
    target.buyBoxImageOne = finder.findRequiredViewAsType(source, R.id.buy_box_image_one, "field 'buyBoxImageOne'", ImageView.class);
    target.buyBoxImageMore = finder.findRequiredViewAsType(source, R.id.buy_box_image_more, "field 'buyBoxImageMore'", ImageView.class);
    target.buyBoxState = finder.findRequiredViewAsType(source, R.id.buy_box_state, "field 'buyBoxState'", TextView.class);
    target.buyBoxName = finder.findRequiredViewAsType(source, R.id.buy_box_name, "field 'buyBoxName'", TextView.class);
    target.buyBoxPhone = finder.findRequiredViewAsType(source, R.id.buy_box_phone, "field 'buyBoxPhone'", TextView.class);
    target.buyBoxAddress = finder.findRequiredViewAsType(source, R.id.buy_box_address, "field 'buyBoxAddress'", TextView.class);
    target.buyBoxRelativeMessage = finder.findRequiredViewAsType(source, R.id.buy_box_relative_message, "field 'buyBoxRelativeMessage'", RelativeLayout.class);
    // The address row is the eighth and last view given a listener; its saved field is
    // view2131558771.
    view = finder.findRequiredView(source, R.id.buy_box_relative_address, "field 'buyBoxRelativeAddress' and method 'onClick'");
    target.buyBoxRelativeAddress = finder.castView(view, R.id.buy_box_relative_address, "field 'buyBoxRelativeAddress'", RelativeLayout.class);
    view2131558771 = view;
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
    // The null check comes first so a repeat call fails with a clear message instead of a
    // NullPointerException on the view fields nulled the first time.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, including those that never
    // had a listener.
    target.setLayoutOn = null;
    target.buyBoxRelativeInvoiceNo = null;
    target.buyBoxRelativeInvoiceOnly = null;
    target.buyBoxRelativeInvoicePeople = null;
    target.buyBoxEditInvoice = null;
    target.buyBoxRelativeInvoice = null;
    target.buyBoxImageAlipaySele = null;
    target.buyBoxRelativeAlipay = null;
    target.buyBoxImageWeixinSele = null;
    target.buyBoxRelativeWeixin = null;
    target.flowPayText = null;
    target.buyBoxImageNo = null;
    target.buyBoxImageOne = null;
    target.buyBoxImageMore = null;
    target.buyBoxState = null;
    target.buyBoxName = null;
    target.buyBoxPhone = null;
    target.buyBoxAddress = null;
    target.buyBoxRelativeMessage = null;
    target.buyBoxRelativeAddress = null;
    target.flowPayNumber = null;

    // Each listener holds target, so it is detached from the saved view before that field is
    // cleared; otherwise the view tree would keep reaching the activity through it.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131558779.setOnClickListener(null);
    view2131558779 = null;
    view2131558781.setOnClickListener(null);
    view2131558781 = null;
    view2131558783.setOnClickListener(null);
    view2131558783 = null;
    view2131558788.setOnClickListener(null);
    view2131558788 = null;
    view2131558791.setOnClickListener(null);
    view2131558791 = null;
    view2131558796.setOnClickListener(null);
    view2131558796 = null;
    view2131558771.setOnClickListener(null);
    view2131558771 = null;

    // Clearing target last marks the binding as spent for the guard above.
    this.target = null;
  }
}
