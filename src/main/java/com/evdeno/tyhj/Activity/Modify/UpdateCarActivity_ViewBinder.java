/*
 * Meets ButterKnife's ViewBinder contract by creating an UpdateCarActivity_ViewBinding for the
 * given activity, finder and source.
 */
package com.evdeno.tyhj.Activity.Modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateCarActivity_ViewBinder implements ViewBinder<UpdateCarActivity> {

    @Override
    public Unbinder bind(final Finder finder, final UpdateCarActivity target, Object source) {
        return new UpdateCarActivity_ViewBinding<>(target, finder, source);
    }
}
