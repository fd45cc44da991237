/*
 * Fills FlowFragment's four bound view fields from the inflated view and routes clicks on
 * fragment_jumps to its onClick. unbind later clears those fields and detaches the click listener.
 */
package com.evdeno.tyhj.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.tyhj.R;

public class FlowFragment_ViewBinding<T extends FlowFragment> implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from that same view.
     */
    private View view2131559041;

    public FlowFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // One lookup serves both the fragmentJumps field and the click handler; findRequiredView
        // fails if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.fragment_jumps, "field 'fragmentJumps' and method 'onClick'");
        target.fragmentJumps = finder.castView(view, R.id.fragment_jumps, "field 'fragmentJumps'", TextView.class);
        view2131559041 = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.fragmentLinear = finder.findRequiredViewAsType(source, R.id.fragment_linear, "field 'fragmentLinear'", LinearLayout.class);
        target.hardListView = finder.findRequiredViewAsType(source, R.id.hard_list_view, "field 'hardListView'", ListView.class);
        target.hardRefresh = finder.findRequiredViewAsType(source, R.id.hard_refresh, "field 'hardRefresh'", MaterialRefreshLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fragmentJumps = null;
        target.fragmentLinear = null;
        target.hardListView = null;
        target.hardRefresh = null;

        // Must run before the reference is nulled on the next line, or there would be no view left
        // to detach the listener from.
        view2131559041.setOnClickListener(null);
        view2131559041 = null;

        this.target = null;
    }
}
