/*
 * Connects UpdateCarActivity's annotated fields and its click handler to the inflated views,
 * following ButterKnife's ViewBinder contract. The constructor looks up each required view by id
 * and stores it in the target's fields, and four of these views also receive a click listener that
 * forwards to target.onClick. Those four views are held in private fields so unbind() can later
 * detach the listeners and clear every reference, after which the binding cannot be used again.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class UpdateCarActivity_ViewBinding<T extends UpdateCarActivity> implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the click listeners from the four clickable views.
     */
    private View ivTitleLeftView;
    private View etDateView;
    private View tvSureView;
    private View tProblemView;

    public UpdateCarActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method from the
        // description when the id is absent; castView then checks the type before the assignment.
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
        target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        ivTitleLeftView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are fetched and type-checked in one step by
        // findRequiredViewAsType.
        target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
        target.tvTitleMiddle = finder.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
        target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.tvPlate = finder.findRequiredViewAsType(source, R.id.et_updatecar_plate, "field 'tvPlate'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.et_updatecar_name, "field 'tvName'", EditText.class);
        target.etType = finder.findRequiredViewAsType(source, R.id.et_updatecar_type, "field 'etType'", EditText.class);
        target.etCode = finder.findRequiredViewAsType(source, R.id.et_updatecar_code, "field 'etCode'", EditText.class);
        target.etEngine = finder.findRequiredViewAsType(source, R.id.et_updatecar_engine, "field 'etEngine'", EditText.class);
        view = finder.findRequiredView(source, R.id.et_updatecar_date, "field 'etDate' and method 'onClick'");
        target.etDate = finder.castView(view, R.id.et_updatecar_date, "field 'etDate'", TextView.class);
        etDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_update_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = finder.castView(view, R.id.tv_update_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_update_problem, "field 'tProblem' and method 'onClick'");
        target.tProblem = finder.castView(view, R.id.tv_update_problem, "field 'tProblem'", TextView.class);
        tProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, because after the first call target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every injected field so the activity holds no stale view references after
        // unbinding.
        target.ivTitleLeft = null;
        target.tvTitleLeft = null;
        target.tvTitleMiddle = null;
        target.tvTitleRight = null;
        target.ivTitleRight = null;
        target.title = null;
        target.tvPlate = null;
        target.tvName = null;
        target.etType = null;
        target.etCode = null;
        target.etEngine = null;
        target.etDate = null;
        target.tvSure = null;
        target.tProblem = null;

        // Detaches each listener before dropping the view, so the views no longer call back into
        // the activity.
        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;
        etDateView.setOnClickListener(null);
        etDateView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        tProblemView.setOnClickListener(null);
        tProblemView = null;

        this.target = null;
    }
}
