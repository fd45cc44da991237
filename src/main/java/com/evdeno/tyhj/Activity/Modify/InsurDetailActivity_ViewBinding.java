/*
 * Wires an InsurDetailActivity to its layout by looking up seventeen views in the given source and
 * storing them in the activity's annotated fields. Clicks on two of those views, the back layout
 * and the pay button, are routed to the activity's onClick. The two clickable views are also kept
 * in private fields so that unbind can detach their listeners. unbind clears every field it set,
 * and because it nulls target at the end, it may be called only once.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class InsurDetailActivity_ViewBinding<T extends InsurDetailActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Holds the set_layout_on view so that unbind can remove its click listener.
   */
  private View view2131558648;

  /**
   * Holds the insur_detail_pay view for the same purpose as the field above.
   */
  private View view2131559005;

  /**
   * Each lookup is required, so a layout without any of these ids fails during binding instead of
   * leaving a null field to fail later.
   */
  public InsurDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick binding, so a missing view reports
    // everything that depends on it.
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // The debouncing listener ignores a click that comes while the previous one is still being
    // handled, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are fetched and cast in one call, since they need no listener and no
    // stored reference.
    target.insurDetailName = finder.findRequiredViewAsType(source, R.id.insur_detail_name, "field 'insurDetailName'", TextView.class);
    target.insurDetailState = finder.findRequiredViewAsType(source, R.id.insur_detail_state, "field 'insurDetailState'", TextView.class);
    target.insurDetailOrderNum = finder.findRequiredViewAsType(source, R.id.insur_detail_order_num, "field 'insurDetailOrderNum'", TextView.class);
    target.insurDetailCarNum = finder.findRequiredViewAsType(source, R.id.insur_detail_car_num, "field 'insurDetailCarNum'", TextView.class);
    target.insurDetailCarPeo = finder.findRequiredViewAsType(source, R.id.insur_detail_car_peo, "field 'insurDetailCarPeo'", TextView.class);
    target.insurDetailPapersState = finder.findRequiredViewAsType(source, R.id.insur_detail_papers_state, "field 'insurDetailPapersState'", TextView.class);
    target.insurDetailPapersNum = finder.findRequiredViewAsType(source, R.id.insur_detail_papers_num, "field 'insurDetailPapersNum'", TextView.class);
    target.insurDetailPhoneNum = finder.findRequiredViewAsType(source, R.id.insur_detail_phone_num, "field 'insurDetailPhoneNum'", TextView.class);
    target.insurDetailAddress = finder.findRequiredViewAsType(source, R.id.insur_detail_address, "field 'insurDetailAddress'", TextView.class);
    target.insurDetailStartDate = finder.findRequiredViewAsType(source, R.id.insur_detail_start_date, "field 'insurDetailStartDate'", TextView.class);
    target.insurDetailEndDate = finder.findRequiredViewAsType(source, R.id.insur_detail_end_date, "field 'insurDetailEndDate'", TextView.class);
    target.insurDetailPayWay = finder.findRequiredViewAsType(source, R.id.insur_detail_pay_way, "field 'insurDetailPayWay'", TextView.class);
    target.insurDetailPayDate = finder.findRequiredViewAsType(source, R.id.insur_detail_pay_date, "field 'insurDetailPayDate'", TextView.class);
    target.insurDetailPayMoney = finder.findRequiredViewAsType(source, R.id.insur_detail_pay_money, "field 'insurDetailPayMoney'", TextView.class);
    // The pay button is both a field and a click source: it is cast for the field and then kept in
    // view2131559005 for unbind.
    view = finder.findRequiredView(source, R.id.insur_detail_pay, "field 'insurDetailPay' and method 'onClick'");
    target.insurDetailPay = finder.castView(view, R.id.insur_detail_pay, "field 'insurDetailPay'", TextView.class);
    view2131559005 = view;
    // Each tap that passes the debounce opens a new payment popup through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.insurDetailReceivePeo = finder.findRequiredViewAsType(source, R.id.insur_detail_receive_peo, "field 'insurDetailReceivePeo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before anything runs on the view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.insurDetailName = null;
    target.insurDetailState = null;
    target.insurDetailOrderNum = null;
    target.insurDetailCarNum = null;
    target.insurDetailCarPeo = null;
    target.insurDetailPapersState = null;
    target.insurDetailPapersNum = null;
    target.insurDetailPhoneNum = null;
    target.insurDetailAddress = null;
    target.insurDetailStartDate = null;
    target.insurDetailEndDate = null;
    target.insurDetailPayWay = null;
    target.insurDetailPayDate = null;
    target.insurDetailPayMoney = null;
    target.insurDetailPay = null;
    target.insurDetailReceivePeo = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // keeping the activity reachable.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131559005.setOnClickListener(null);
    view2131559005 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
