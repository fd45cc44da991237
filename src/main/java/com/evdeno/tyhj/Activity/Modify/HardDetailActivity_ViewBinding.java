/*
 * Ties a HardDetailActivity to its layout. The constructor looks up every bound view through the
 * Finder and stores each in the matching activity field. It also gives the back area and the pay
 * button click listeners that forward to the activity's onClick. unbind undoes this once: it nulls
 * the fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class HardDetailActivity_ViewBinding<T extends HardDetailActivity> implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View setLayoutOnView;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View hardDetailPayView;

  /**
   * Every lookup is a required one, so a missing id or a view of the wrong type fails during
   * binding, with the description string naming the field.
   */
  public HardDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view that has both a field and a click handler is looked up once and then cast, so the
    // same View object gets both the field value and the listener.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    setLayoutOnView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hardDetailName = finder.findRequiredViewAsType(source, R.id.hard_detail_name, "field 'hardDetailName'", TextView.class);
    target.hardDetailState = finder.findRequiredViewAsType(source, R.id.hard_detail_state, "field 'hardDetailState'", TextView.class);
    target.hardDetailOrderNum = finder.findRequiredViewAsType(source, R.id.hard_detail_order_num, "field 'hardDetailOrderNum'", TextView.class);
    target.hardDetailCarNum = finder.findRequiredViewAsType(source, R.id.hard_detail_car_num, "field 'hardDetailCarNum'", TextView.class);
    target.hardDetailCarPeo = finder.findRequiredViewAsType(source, R.id.hard_detail_car_peo, "field 'hardDetailCarPeo'", TextView.class);
    target.hardDetailPhoneNum = finder.findRequiredViewAsType(source, R.id.hard_detail_phone_num, "field 'hardDetailPhoneNum'", TextView.class);
    target.hardDetailAddress = finder.findRequiredViewAsType(source, R.id.hard_detail_address, "field 'hardDetailAddress'", TextView.class);
    target.hardDetailImageNo = finder.findRequiredViewAsType(source, R.id.hard_detail_image_no, "field 'hardDetailImageNo'", ImageView.class);
    target.hardDetailImageOne = finder.findRequiredViewAsType(source, R.id.hard_detail_image_one, "field 'hardDetailImageOne'", ImageView.class);
    target.hardDetailImageMore = finder.findRequiredViewAsType(source, R.id.hard_detail_image_more, "field 'hardDetailImageMore'", ImageView.class);
    target.hardDetailInvoiceTitle = finder.findRequiredViewAsType(source, R.id.hard_detail_invoice_title, "field 'hardDetailInvoiceTitle'", TextView.class);
    target.hardDetailPayWay = finder.findRequiredViewAsType(source, R.id.hard_detail_pay_way, "field 'hardDetailPayWay'", TextView.class);
    target.hardDetailPayDate = finder.findRequiredViewAsType(source, R.id.hard_detail_pay_date, "field 'hardDetailPayDate'", TextView.class);
    target.hardDetailPayMoney = finder.findRequiredViewAsType(source, R.id.hard_detail_pay_money, "field 'hardDetailPayMoney'", TextView.class);
    // The pay button follows the same lookup-then-cast pattern, so its listener and its field
    // refer to one view.
    view = finder.findRequiredView(source, R.id.hard_detail_pay, "field 'hardDetailPay' and method 'onClick'");
    target.hardDetailPay = finder.castView(view, R.id.hard_detail_pay, "field 'hardDetailPay'", TextView.class);
    hardDetailPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hardDetailRelative = finder.findRequiredViewAsType(source, R.id.hard_detail_relative, "field 'hardDetailRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Precondition: the binding must still be active; calling unbind twice ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seventeen fields are nulled so the activity keeps no references to the views after
    // unbinding.
    target.setLayoutOn = null;
    target.hardDetailName = null;
    target.hardDetailState = null;
    target.hardDetailOrderNum = null;
    target.hardDetailCarNum = null;
    target.hardDetailCarPeo = null;
    target.hardDetailPhoneNum = null;
    target.hardDetailAddress = null;
    target.hardDetailImageNo = null;
    target.hardDetailImageOne = null;
    target.hardDetailImageMore = null;
    target.hardDetailInvoiceTitle = null;
    target.hardDetailPayWay = null;
    target.hardDetailPayDate = null;
    target.hardDetailPayMoney = null;
    target.hardDetailPay = null;
    target.hardDetailRelative = null;

    // Listeners are removed before the view references are dropped, so the views no longer lead
    // back to the activity's onClick.
    setLayoutOnView.setOnClickListener(null);
    setLayoutOnView = null;
    hardDetailPayView.setOnClickListener(null);
    hardDetailPayView = null;

    // The target is cleared last; this is what makes a later unbind throw.
    this.target = null;
  }
}
