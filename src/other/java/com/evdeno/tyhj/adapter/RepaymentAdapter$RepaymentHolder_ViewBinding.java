/*
 * Fills the view fields of a RepaymentAdapter.RepaymentHolder from one inflated row view and
 * clears them again on unbind, so the holder stops referencing its views.
 */
package com.evdeno.tyhj.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class RepaymentAdapter$RepaymentHolder_ViewBinding<T extends RepaymentAdapter.RepaymentHolder> implements Unbinder {
    /**
     * Holder whose fields were filled; it stays set until unbind, and null marks the bindings as
     * already cleared.
     */
    protected T target;

    public RepaymentAdapter$RepaymentHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException that names the field if the id is
        // absent from the row layout, so a layout mismatch fails when the holder is created rather
        // than later as a null view.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The AsType lookups also cast the found view to the given class, so an id attached to a
        // different widget type fails here too.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.tv_reapyment_tirm = Utils.findRequiredViewAsType(source, R.id.tv_reapyment_tirm, "field 'tv_reapyment_tirm'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_repayment_status = Utils.findRequiredViewAsType(source, R.id.tv_repayment_status, "field 'tv_repayment_status'", TextView.class);
        target.tv_repayment_amount = Utils.findRequiredViewAsType(source, R.id.tv_repayment_amount, "field 'tv_repayment_amount'", TextView.class);
        target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
        target.ll_repayment_zhanqi = Utils.findRequiredViewAsType(source, R.id.ll_repayment_zhanqi, "field 'll_repayment_zhanqi'", LinearLayout.class);
        target.btn_repayment_apply = Utils.findRequiredViewAsType(source, R.id.btn_repayment_apply, "field 'btn_repayment_apply'", Button.class);
        target.btn_repayment_zhanqi = Utils.findRequiredViewAsType(source, R.id.btn_repayment_zhanqi, "field 'btn_repayment_zhanqi'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.line = null;
        target.root = null;
        target.tv_reapyment_tirm = null;
        target.tv_state = null;
        target.tv_repayment_status = null;
        target.tv_repayment_amount = null;
        target.tv_interest = null;
        target.ll_repayment_zhanqi = null;
        target.btn_repayment_apply = null;
        target.btn_repayment_zhanqi = null;

        // Dropping the reference lets the holder be collected apart from this object and arms the
        // guard above.
        this.target = null;
    }
}
