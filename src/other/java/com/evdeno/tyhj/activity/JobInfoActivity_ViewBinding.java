/*
 * Binds the JobInfoActivity layout to the activity. The constructor looks up each required view in
 * source, casts it into the target's fields, and gives eight clickable views a debouncing listener
 * that forwards every click to target.onClick. It keeps each of those eight views in a private
 * field. unbind reverses all of this by nulling the assigned target fields, detaching the eight
 * listeners and dropping target. It must run at most once after construction, since a second call
 * throws IllegalStateException. Every lookup is required, so a layout missing a listed id, or
 * holding a view of another type, fails in the constructor rather than later.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.widget.MyEditText;
import com.evdeno.tyhj.widget.MyTextView;

public class JobInfoActivity_ViewBinding<T extends JobInfoActivity> implements Unbinder {
    /**
     * Activity whose fields are filled and whose onClick receives every click; it is set to null
     * by unbind, and that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners; title_iv_back and
     * btn_save have no matching field on target, so viewBack and viewSave are the binding's only
     * handles to them.
     */
    private View viewCompanyName;
    private View viewCompanyAddress;
    private View viewCompanyType;
    private View viewJob;
    private View viewRightSearch;
    private View viewClear;
    private View viewBack;
    private View viewSave;

    /**
     * Lookups run in order against source, and the quoted description is the text Utils reports if
     * an id is absent or its view has a different type than requested.
     */
    public JobInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'right'", TextView.class);
        View view;
        // For a view that is both a field and a click source, it is fetched once untyped and then
        // cast, so the same instance fills the field and is stored for listener removal.
        view = Utils.findRequiredView(source, R.id.et_companyName, "field 'et_companyName' and method 'onClick'");
        target.et_companyName = Utils.castView(view, R.id.et_companyName, "field 'et_companyName'", TextView.class);
        viewCompanyName = view;
        // The debouncing listener drops taps that arrive before its posted reset runs on the main
        // thread; every clickable view routes to the same target.onClick, which has to tell them
        // apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_company_area_code_tel = Utils.findRequiredViewAsType(source, R.id.et_company_area_code_tel, "field 'et_company_area_code_tel'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.et_companyAddress, "field 'et_companyAddress' and method 'onClick'");
        target.et_companyAddress = Utils.castView(view, R.id.et_companyAddress, "field 'et_companyAddress'", MyTextView.class);
        viewCompanyAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_companyAddress_detail = Utils.findRequiredViewAsType(source, R.id.et_companyAddress_detail, "field 'et_companyAddress_detail'", MyEditText.class);
        target.et_workYears = Utils.findRequiredViewAsType(source, R.id.et_workYears, "field 'et_workYears'", MyEditText.class);
        target.et_income = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'et_income'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_company_type, "field 'tv_company_type' and method 'onClick'");
        target.tv_company_type = Utils.castView(view, R.id.tv_company_type, "field 'tv_company_type'", MyTextView.class);
        viewCompanyType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_job, "field 'tv_job' and method 'onClick'");
        target.tv_job = Utils.castView(view, R.id.tv_job, "field 'tv_job'", MyTextView.class);
        viewJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_company_search_layout = Utils.findRequiredViewAsType(source, R.id.rl_company_search_layout, "field 'rl_company_search_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onClick'");
        target.tv_right_search = Utils.castView(view, R.id.tv_right_search, "field 'tv_right_search'", TextView.class);
        viewRightSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title_search = Utils.findRequiredViewAsType(source, R.id.tv_title_search, "field 'tv_title_search'", MyEditText.class);
        target.progressBar_company_search = Utils.findRequiredViewAsType(source, R.id.progressBar_company_search, "field 'progressBar_company_search'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.list_company = Utils.findRequiredViewAsType(source, R.id.list_company, "field 'list_company'", ListView.class);
        // Back and save are bound for clicks only, so nothing on target is assigned for them.
        view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Undoes the constructor: fields first, then listeners, then target, leaving the activity
     * holding no view references from this binding.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated call fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.right = null;
        target.et_companyName = null;
        target.et_company_area_code_tel = null;
        target.et_companyAddress = null;
        target.et_companyAddress_detail = null;
        target.et_workYears = null;
        target.et_income = null;
        target.tv_company_type = null;
        target.tv_job = null;
        target.rl_company_search_layout = null;
        target.tv_right_search = null;
        target.tv_title_search = null;
        target.progressBar_company_search = null;
        target.iv_clear = null;
        target.list_company = null;

        // Each listener is an anonymous class holding target, so removing it stops the view from
        // keeping the activity reachable through the listener.
        viewCompanyName.setOnClickListener(null);
        viewCompanyName = null;
        viewCompanyAddress.setOnClickListener(null);
        viewCompanyAddress = null;
        viewCompanyType.setOnClickListener(null);
        viewCompanyType = null;
        viewJob.setOnClickListener(null);
        viewJob = null;
        viewRightSearch.setOnClickListener(null);
        viewRightSearch = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

        // Clearing target last marks the binding as unbound for the null check at the top.
        this.target = null;
    }
}
