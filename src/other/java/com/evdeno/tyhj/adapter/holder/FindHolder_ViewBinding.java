/*
 * Wires FindHolder's view fields to a row view by id, and clears them again in unbind so the
 * holder stops referencing those views.
 */
package com.evdeno.tyhj.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class FindHolder_ViewBinding<T extends FindHolder> implements Unbinder {
  protected T target;

  public FindHolder_ViewBinding(T target, View source) {
    this.target = target;

    // topLine is a plain View, so it is looked up without a type cast. The other four lookups also
    // check the view's class.
    target.topLine = Utils.findRequiredView(source, R.id.item_top, "field 'topLine'");
    target.money = Utils.findRequiredViewAsType(source, R.id.find_item_money, "field 'money'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.find_item_bg, "field 'mIvBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.find_item_title, "field 'mTvTitle'", TextView.class);
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.find_item_hot, "field 'mTvHot'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLine = null;
    target.money = null;
    target.mIvBg = null;
    target.mTvTitle = null;
    target.mTvHot = null;

    this.target = null;
  }
}
