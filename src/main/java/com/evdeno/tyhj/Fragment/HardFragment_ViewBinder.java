/*
 * Binder for HardFragment: bind wraps the target, finder and source in a new
 * HardFragment_ViewBinding and returns it as the Unbinder.
 */
package com.evdeno.tyhj.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HardFragment_ViewBinder implements ViewBinder<HardFragment> {

    @Override
    public Unbinder bind(final Finder finder, final HardFragment target, Object source) {
        return new HardFragment_ViewBinding<>(target, finder, source);
    }
}
