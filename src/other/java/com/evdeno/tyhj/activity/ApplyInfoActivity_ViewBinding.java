/*
 * Binds ApplyInfoActivity's seven view fields and sends clicks on four views to its onClick;
 * unbind reverses both. btn_next, title_iv_back and tv_protocol are looked up only for their
 * listener, so the activity has no field for them, while tv_car_ser_lable is both a field and a
 * click source. The four clicked views are kept here so unbind can remove their listeners, and
 * clearing target last makes a second unbind throw.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class ApplyInfoActivity_ViewBinding<T extends ApplyInfoActivity> implements Unbinder {
    protected T target;

    private View carSerView;

    private View nextView;

    private View titleBackView;

    private View protocolView;

    /**
     * Any missing id or wrong view type under source fails here at bind time, with the quoted
     * description in the error message.
     */
    public ApplyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'title_right'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_car_ser_lable, "field 'tv_car_ser_lable' and method 'onClick'");
        target.tv_car_ser_lable = Utils.castView(view, R.id.tv_car_ser_lable, "field 'tv_car_ser_lable'", TextView.class);
        carSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_is_know, "field 'cb_protocol'", CheckBox.class);
        target.et_expect_amount = Utils.findRequiredViewAsType(source, R.id.et_expect_amount, "field 'et_expect_amount'", EditText.class);
        target.et_expect_month = Utils.findRequiredViewAsType(source, R.id.et_expect_month, "field 'et_expect_month'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // The description names only the method, because btn_next has no field on the activity.
        // This binding is the only holder of the view, kept in nextView.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the field to a local first lets a second call hit the null check and throw
        // IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears the seven fields set in the constructor, so the activity holds no view references
        // after unbind.
        target.title = null;
        target.title_right = null;
        target.tv_car_ser_lable = null;
        target.cb_protocol = null;
        target.et_expect_amount = null;
        target.et_expect_month = null;
        target.et_code = null;

        // Listeners are removed before the references are dropped, so these views stop forwarding
        // clicks to the target.
        carSerView.setOnClickListener(null);
        carSerView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;

        this.target = null;
    }
}
