/*
 * Finds each view the fragment needs in the given source by resource id, casts it to the expected
 * widget type and assigns it to the matching field of the target fragment. Four of those views
 * also get debouncing click listeners that all call the fragment's single onClick. The constructor
 * fills the fields and keeps the four clickable views. unbind then clears the fragment's view
 * fields, detaches the listeners and drops the target, and it can succeed only once per binding.
 */
package com.evdeno.tyhj.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class InsuranceFragment_ViewBinding<T extends InsuranceFragment> implements Unbinder {

    /**
     * Kept so unbind can null the fragment's fields; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * The clickable views are held here as well as in the target's fields, so unbind can still
     * detach their listeners after the target's fields have been nulled.
     */
    private View viewLlPlate;

    private View viewLlArea;

    private View viewTvSure;

    private View viewTvAlert;

    /**
     * Each quoted description names the field, and the method if there is one, so a failed
     * required lookup can report which binding is missing.
     */
    public InsuranceFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View findRequiredView;

        target.ivBanner = finder.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);

        target.tvAbbrev = finder.findRequiredViewAsType(source, R.id.tv_add_abbrev, "field 'tvAbbrev'", TextView.class);

        target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_add_arrow, "field 'ivArrow'", ImageView.class);

        // A single lookup serves two purposes: castView checks and stores the widget type in the
        // field, and the raw view receives the click listener.
        findRequiredView = finder.findRequiredView(source, R.id.ll_add_plate, "field 'llPlate' and method 'onClick'");

        target.llPlate = finder.castView(findRequiredView, R.id.ll_add_plate, "field 'llPlate'", LinearLayout.class);

        viewLlPlate = findRequiredView;

        // ButterKnife's debouncing listener ignores a click that arrives right after another one
        // it handled, so a fast double tap calls onClick only once.
        viewLlPlate.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.etPlate = finder.findRequiredViewAsType(source, R.id.et_insurance_plate, "field 'etPlate'", EditText.class);

        findRequiredView = finder.findRequiredView(source, R.id.ll_insurance_area, "field 'llArea' and method 'onClick'");
        target.llArea = finder.castView(findRequiredView, R.id.ll_insurance_area, "field 'llArea'", LinearLayout.class);
        viewLlArea = findRequiredView;
        viewLlArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.etName = finder.findRequiredViewAsType(source, R.id.et_insurance_name, "field 'etName'", EditText.class);

        target.etNumber = finder.findRequiredViewAsType(source, R.id.et_insurance_number, "field 'etNumber'", EditText.class);

        findRequiredView = finder.findRequiredView(source, R.id.tv_insurance_sure, "field 'tvSure' and method 'onClick'");

        target.tvSure = finder.castView(findRequiredView, R.id.tv_insurance_sure, "field 'tvSure'", TextView.class);

        viewTvSure = findRequiredView;

        viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });

        findRequiredView = finder.findRequiredView(source, R.id.tv_insurance_alert, "field 'tvAlert' and method 'onClick'");

        target.tvAlert = finder.castView(findRequiredView, R.id.tv_insurance_alert, "field 'tvAlert'", TextView.class);

        viewTvAlert = findRequiredView;

        viewTvAlert.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_insurance_address, "field 'tvAddress'", TextView.class);

        target.llNumber = finder.findRequiredViewAsType(source, R.id.ll_insurance_number, "field 'llNumber'", LinearLayout.class);

        target.llName = finder.findRequiredViewAsType(source, R.id.ll_insurance_name, "field 'llName'", LinearLayout.class);
        target.llLine1 = finder.findRequiredViewAsType(source, R.id.ll_line_1, "field 'llLine1'", LinearLayout.class);
        target.llLine2 = finder.findRequiredViewAsType(source, R.id.ll_line_2, "field 'llLine2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local variable gives a single null check: a second unbind finds null here
        // and throws instead of touching cleared views.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivBanner = null;

        target.tvAbbrev = null;

        target.ivArrow = null;

        target.llPlate = null;

        target.etPlate = null;

        target.llArea = null;

        target.etName = null;

        target.etNumber = null;

        target.tvSure = null;

        target.tvAlert = null;

        target.tvAddress = null;

        target.llNumber = null;

        target.llName = null;
        target.llLine1 = null;
        target.llLine2 = null;

        // This step uses the private view fields rather than the target's fields, which were set
        // to null above.
        viewLlPlate.setOnClickListener(null);
        viewLlPlate = null;

        viewLlArea.setOnClickListener(null);
        viewLlArea = null;

        viewTvSure.setOnClickListener(null);
        viewTvSure = null;

        viewTvAlert.setOnClickListener(null);
        viewTvAlert = null;

        // Marks this binding as cleared, so any later unbind call throws.
        this.target = null;
    }
}
