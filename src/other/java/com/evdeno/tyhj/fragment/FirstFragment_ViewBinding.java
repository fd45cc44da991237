/*
 * Binds a FirstFragment to its inflated layout using ButterKnife helpers. The constructor fills
 * thirty-nine view fields on the fragment and attaches debounced click listeners to seventeen
 * views, each of which calls the fragment's single onClick with the clicked view. Ten of those
 * views are also fields, and the other seven are held only by this binding. unbind reverses this
 * in two passes: it nulls the fragment's fields, then detaches and drops each listener view. It
 * clears target last, so the binding cannot be released twice.
 */
package com.evdeno.tyhj.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.autogallery.AutoGallery;
import com.evdeno.tyhj.autogallery.PointView;
import com.evdeno.tyhj.view.NoScrollListview;

public class FirstFragment_ViewBinding <T extends FirstFragment> implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind treats a null value as a repeated call.
     */
    protected T target;

    /**
     * Each of these views carries one of the binding's click listeners and is cached only so
     * unbind can call setOnClickListener(null) on it; viewAddCar through viewState are the same
     * objects as fragment fields.
     */
    private View viewAddCar;

    private View viewBenefitLeft;

    private View viewBenefitTop;

    private View viewBenefitBottomRight;

    private View viewBenefitBottomLeft;

    private View viewHaveCar;

    private View viewMyInsurance;

    private View viewPriceing;

    private View viewMyBorrow;

    private View viewState;

    /**
     * From here down the views have listeners but no fragment field, so the fragment meets them
     * only as the argument to onClick.
     */
    private View viewTabDiya;

    private View viewTabFenqi;

    private View viewTabInsurance;

    private View viewGetPrice;

    private View viewTabBox;

    private View viewApply;

    private View viewApplyReport;

    /**
     * target is final so the anonymous listeners can capture it. Lookups run top to bottom and the
     * first missing or mistyped id throws, which leaves the earlier fields set on the fragment and
     * their listeners attached.
     */
    public FirstFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch holder reused for every view that needs a listener, with or without a field.
        View view;
        // findRequiredViewAsType finds the id under source and checks the view against the given
        // class in one call; these plain fields get no listener.
        target.rooView = Utils.findRequiredViewAsType(source, R.id.first_root, "field 'rooView'", RelativeLayout.class);
        target.mHeadAd = Utils.findRequiredViewAsType(source, R.id.Gallery, "field 'mHeadAd'", AutoGallery.class);
        target.pointView = Utils.findRequiredViewAsType(source, R.id.pointview, "field 'pointView'", PointView.class);
        target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_first_title, "field 'layout_title'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.first_title, "field 'mTvTitle'", TextView.class);
        target.mPartnerLayout = Utils.findRequiredViewAsType(source, R.id.first_partner_layout, "field 'mPartnerLayout'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once and then cast, so
        // mTvCar, viewAddCar and the listener all refer to the same object; the description string
        // names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_frist_add_car, "field 'mTvCar' and method 'onClick'");
        // castView throws if the view found above is not a TextView or a subclass of one.
        target.mTvCar = Utils.castView(view, R.id.tv_frist_add_car, "field 'mTvCar'", TextView.class);
        viewAddCar = view;
        // The clicked view is passed through unchanged, so the fragment's one onClick receives
        // whichever of the seventeen sources fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        // Three more plain fields; noScrollListview must be declared as a NoScrollListview in the
        // layout, since a plain ListView fails the class check.
        target.mLLTab = Utils.findRequiredViewAsType(source, R.id.layout_first_tab, "field 'mLLTab'", LinearLayout.class);
        target.noScrollListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'noScrollListview'", NoScrollListview.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        // The four benefit images follow the same field-plus-listener pattern, and each ImageView
        // field is the same object as its cached listener view.
        view = Utils.findRequiredView(source, R.id.first_benefit_left, "field 'mIvBenefitLeft' and method 'onClick'");
        target.mIvBenefitLeft = Utils.castView(view, R.id.first_benefit_left, "field 'mIvBenefitLeft'", ImageView.class);
        viewBenefitLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.first_benefit_right_top, "field 'mIvBenefitTop' and method 'onClick'");
        target.mIvBenefitTop = Utils.castView(view, R.id.first_benefit_right_top, "field 'mIvBenefitTop'", ImageView.class);
        viewBenefitTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.first_benefit_bottom_right, "field 'mIvBenefitBottomR' and method 'onClick'");
        target.mIvBenefitBottomR = Utils.castView(view, R.id.first_benefit_bottom_right, "field 'mIvBenefitBottomR'", ImageView.class);
        viewBenefitBottomRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.first_benefit_bottom_left, "field 'mIvBenefitBottomL' and method 'onClick'");
        target.mIvBenefitBottomL = Utils.castView(view, R.id.first_benefit_bottom_left, "field 'mIvBenefitBottomL'", ImageView.class);
        viewBenefitBottomLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        // mRlNoCar is bound without a listener, while mRlHaveCar next to it is clickable.
        target.mRlNoCar = Utils.findRequiredViewAsType(source, R.id.rl_no_car, "field 'mRlNoCar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_have_car, "field 'mRlHaveCar' and method 'onClick'");
        target.mRlHaveCar = Utils.castView(view, R.id.rl_have_car, "field 'mRlHaveCar'", RelativeLayout.class);
        viewHaveCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        // Six fields bound for reading only, with no listeners.
        target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_licence_number, "field 'mTvCarNum'", TextView.class);
        target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
        target.mTvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'mTvNewPrice'", TextView.class);
        target.mTvSecondPrice = Utils.findRequiredViewAsType(source, R.id.tv_second_price, "field 'mTvSecondPrice'", TextView.class);
        target.mIvCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'mIvCarLogo'", ImageView.class);
        target.mIvCarLogobg = Utils.findRequiredViewAsType(source, R.id.iv_car_logo_bg, "field 'mIvCarLogobg'", ImageView.class);
        // The insurance container is typed as LinearLayout here; castView fails at bind time if
        // the layout declares another class for this id.
        view = Utils.findRequiredView(source, R.id.rl_my_insurance, "field 'mLLMyInsurance' and method 'onClick'");
        target.mLLMyInsurance = Utils.castView(view, R.id.rl_my_insurance, "field 'mLLMyInsurance'", LinearLayout.class);
        viewMyInsurance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        target.mIvInsuranceLogo = Utils.findRequiredViewAsType(source, R.id.iv_insurance_logo, "field 'mIvInsuranceLogo'", ImageView.class);
        target.mTvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_company_name, "field 'mTvInsuranceName'", TextView.class);
        target.mTvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insruance_type, "field 'mTvInsuranceType'", TextView.class);
        target.mTvInsuranceTime = Utils.findRequiredViewAsType(source, R.id.tv_insruance_time, "field 'mTvInsuranceTime'", TextView.class);
        target.mTvInsuracneAmount = Utils.findRequiredViewAsType(source, R.id.tv_insruance_amount, "field 'mTvInsuracneAmount'", TextView.class);
        // Same pattern for the pricing container: one lookup gives both mRlPriceing and
        // viewPriceing.
        view = Utils.findRequiredView(source, R.id.rl_insurance_priceing, "field 'mRlPriceing' and method 'onClick'");
        target.mRlPriceing = Utils.castView(view, R.id.rl_insurance_priceing, "field 'mRlPriceing'", LinearLayout.class);
        viewPriceing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        target.mTvTypeIng = Utils.findRequiredViewAsType(source, R.id.tv_insruance_type_ing, "field 'mTvTypeIng'", TextView.class);
        target.mIvInsuranceLogoing = Utils.findRequiredViewAsType(source, R.id.iv_insurance_logo_ing, "field 'mIvInsuranceLogoing'", ImageView.class);
        target.mTvInsuranceTimeing = Utils.findRequiredViewAsType(source, R.id.tv_insruance_time_ing, "field 'mTvInsuranceTimeing'", TextView.class);
        // mLLMyBorrow and viewMyBorrow are the same view; the four text fields after it carry no
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_my_borrow, "field 'mLLMyBorrow' and method 'onClick'");
        target.mLLMyBorrow = Utils.castView(view, R.id.rl_my_borrow, "field 'mLLMyBorrow'", LinearLayout.class);
        viewMyBorrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        // Four text fields, and after mTvState one logo image, all bound without listeners.
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'mTvTerm'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        // btn_state only has to be a TextView or a subclass of one to pass castView.
        view = Utils.findRequiredView(source, R.id.btn_state, "field 'mTvState' and method 'onClick'");
        target.mTvState = Utils.castView(view, R.id.btn_state, "field 'mTvState'", TextView.class);
        viewState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mIvLogo'", ImageView.class);
        // Seven click-only views start here. Each is found with findRequiredView alone, so no
        // class check applies and only the id's presence is required.
        view = Utils.findRequiredView(source, R.id.first_tab_diya, "method 'onClick'");
        viewTabDiya = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.first_tab_fenqi, "method 'onClick'");
        viewTabFenqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.first_tab_insurance, "method 'onClick'");
        viewTabInsurance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_prvice, "method 'onClick'");
        viewGetPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.first_tab_box, "method 'onClick'");
        viewTabBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_apply, "method 'onClick'");
        viewApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
        // Last listener attached; if any earlier lookup fails, this one is never reached.
        view = Utils.findRequiredView(source, R.id.btn_applay_report, "method 'onClick'");
        viewApplyReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.onClick(c);
            }
        });
    }

    /**
     * Callable once. Afterwards the fragment holds no view references from this binding, and the
     * views hold no listener pointing at it.
     */
    @Override
    public void unbind() {
        // Read into a local so the null check and the field clears use one value before
        // this.target is reset at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing every view field lets the fragment object outlive its view hierarchy without
        // keeping the views reachable.
        target.rooView = null;
        target.mHeadAd = null;
        target.pointView = null;
        target.layout_title = null;
        target.mTvTitle = null;
        target.mPartnerLayout = null;
        target.mTvCar = null;
        target.mLLTab = null;
        target.noScrollListview = null;
        target.layout = null;
        target.mIvBenefitLeft = null;
        target.mIvBenefitTop = null;
        target.mIvBenefitBottomR = null;
        target.mIvBenefitBottomL = null;
        target.mRlNoCar = null;
        target.mRlHaveCar = null;
        target.mTvCarNum = null;
        target.mTvCarName = null;
        target.mTvNewPrice = null;
        target.mTvSecondPrice = null;
        target.mIvCarLogo = null;
        target.mIvCarLogobg = null;
        target.mLLMyInsurance = null;
        target.mIvInsuranceLogo = null;
        target.mTvInsuranceName = null;
        target.mTvInsuranceType = null;
        target.mTvInsuranceTime = null;
        target.mTvInsuracneAmount = null;
        target.mRlPriceing = null;
        target.mTvTypeIng = null;
        target.mIvInsuranceLogoing = null;
        target.mTvInsuranceTimeing = null;
        target.mLLMyBorrow = null;
        target.mTvCompanyName = null;
        target.mTvTerm = null;
        target.mTvAmount = null;
        target.mTvApplyTime = null;
        target.mTvState = null;
        target.mIvLogo = null;

        // Each listener is removed before its cached view is dropped, because the anonymous
        // listener captures target; dropping only the reference would leave the view still
        // pointing back at the fragment.
        viewAddCar.setOnClickListener(null);
        viewAddCar = null;
        viewBenefitLeft.setOnClickListener(null);
        viewBenefitLeft = null;
        viewBenefitTop.setOnClickListener(null);
        viewBenefitTop = null;
        viewBenefitBottomRight.setOnClickListener(null);
        viewBenefitBottomRight = null;
        viewBenefitBottomLeft.setOnClickListener(null);
        viewBenefitBottomLeft = null;
        viewHaveCar.setOnClickListener(null);
        viewHaveCar = null;
        viewMyInsurance.setOnClickListener(null);
        viewMyInsurance = null;
        viewPriceing.setOnClickListener(null);
        viewPriceing = null;
        viewMyBorrow.setOnClickListener(null);
        viewMyBorrow = null;
        viewState.setOnClickListener(null);
        viewState = null;
        viewTabDiya.setOnClickListener(null);
        viewTabDiya = null;
        viewTabFenqi.setOnClickListener(null);
        viewTabFenqi = null;
        viewTabInsurance.setOnClickListener(null);
        viewTabInsurance = null;
        viewGetPrice.setOnClickListener(null);
        viewGetPrice = null;
        viewTabBox.setOnClickListener(null);
        viewTabBox = null;
        viewApply.setOnClickListener(null);
        viewApply = null;
        viewApplyReport.setOnClickListener(null);
        viewApplyReport = null;

        // Cleared last, so any later unbind call fails the check above.
        this.target = null;
    }
}
