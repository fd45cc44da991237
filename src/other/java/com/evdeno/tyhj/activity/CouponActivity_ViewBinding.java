/*
 * Binds a CouponActivity: the constructor stores the title TextView in the target's mTvTitle and
 * makes the back icon call target.onClick() through a debouncing listener. unbind clears the
 * field, removes the listener and drops the target, and it may be called only once.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the back icon's listener, because the target has no field for that
     * view.
     */
    private View backView;

    public CouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onClick, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
