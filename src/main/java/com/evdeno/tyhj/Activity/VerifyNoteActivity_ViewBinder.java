/*
 * Gives ButterKnife a factory that wraps each VerifyNoteActivity in a
 * VerifyNoteActivity_ViewBinding, which does the view lookups and sets up the listeners.
 */
package com.evdeno.tyhj.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifyNoteActivity_ViewBinder implements ViewBinder<VerifyNoteActivity> {
    @Override public Unbinder bind(Finder finder, VerifyNoteActivity target, Object source) {
        return new VerifyNoteActivity_ViewBinding<>(target, finder, source);
    }
}
