/*
 * Binds a FindFragment to its inflated layout. The constructor stores three views in the
 * fragment's fields and gives three other views debounced click listeners that call target.onClick
 * with the clicked view. unbind undoes all of it and can run only once per binding, because it
 * ends by clearing target.
 */
package com.evdeno.tyhj.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.GradationScrollView;

public class FindFragment_ViewBinding <T extends FindFragment> implements Unbinder {

    protected T target;

    /**
     * Click-only views are kept here only so unbind can remove their listeners; the fragment has
     * no field for them.
     */
    private View viewRoadHelp;

    private View viewInsuranceClaim;

    private View viewDriveService;

    public FindFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when source has no view with the id, or when the view is not of
        // the given class; the quoted text names the field in that error message.
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.find_top, "field 'mTopLayout'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", GradationScrollView.class);
        target.ll_find_list = Utils.findRequiredViewAsType(source, R.id.ll_find_list, "field 'll_find_list'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_road_help, "method 'onClick'");
        viewRoadHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_insuranceclaim, "method 'onClick'");
        viewInsuranceClaim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_drive_service, "method 'onClick'");
        viewDriveService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here before anything is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTopLayout = null;
        target.scrollView = null;
        target.ll_find_list = null;

        // Each anonymous listener captures target, so removing it drops that reference even if the
        // view lives on.
        viewRoadHelp.setOnClickListener(null);
        viewRoadHelp = null;
        viewInsuranceClaim.setOnClickListener(null);
        viewInsuranceClaim = null;
        viewDriveService.setOnClickListener(null);
        viewDriveService = null;

        this.target = null;
    }
}
