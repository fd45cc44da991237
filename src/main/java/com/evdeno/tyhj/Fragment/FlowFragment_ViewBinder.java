/*
 * Binder for FlowFragment: bind wraps the target, finder and source in a new
 * FlowFragment_ViewBinding and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlowFragment_ViewBinder implements ViewBinder<FlowFragment> {

    @Override
    public Unbinder bind(final Finder finder, final FlowFragment target, Object source) {
        return new FlowFragment_ViewBinding<>(target, finder, source);
    }
}
