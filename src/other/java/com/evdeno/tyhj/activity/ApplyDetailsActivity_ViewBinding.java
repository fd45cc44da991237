/*
 * Binds ApplyDetailsActivity's view fields to views found by id under a source view, and sends
 * clicks on four of them (apply_detials_right, iv_back, tv_service_phone, tv_salesman_phone) to
 * the target's single onClick. The constructor fills the target's fields and keeps its own
 * references to those four views. unbind later uses those references to remove the listeners, and
 * it also clears every field it set. Once unbind has cleared this.target, a second unbind call
 * throws.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

/**
 * T lets the binding accept ApplyDetailsActivity or a subclass while writing straight into fields
 * declared on ApplyDetailsActivity. Those fields must stay visible to this class, which sits in
 * the same package, or the assignments below stop compiling.
 */
public class ApplyDetailsActivity_ViewBinding<T extends ApplyDetailsActivity> implements Unbinder{
    /**
     * Non-null from construction until unbind. A null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * This field and the three below hold the views that got click listeners. unbind needs them to
     * detach those listeners, since the target keeps no field for this purpose.
     */
    private View rightView;

    private View backView;

    private View servicePhoneView;

    private View salesmanPhoneView;

    /**
     * Each lookup fails at bind time if the layout under source lacks the id or the view has the
     * wrong type. The quoted description strings only feed that error message, so renaming a field
     * means updating its string too.
     */
    public ApplyDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for every clickable view, in a fixed order: find it, cast it into
        // the target field, remember it, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.apply_detials_right, "field 'apply_detials_right' and method 'onClick'");
        target.apply_detials_right = Utils.castView(view, R.id.apply_detials_right, "field 'apply_detials_right'", TextView.class);
        rightView = view;
        // Butter Knife's DebouncingOnClickListener drops a repeat click that arrives before the
        // first one has been handled, and forwards the rest to doClick. All four listeners call
        // the same target.onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The field name iv_bakc is bound to the id R.id.iv_back. Field and id names differ here,
        // so search by id when tracing this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_bakc' and method 'onClick'");
        target.iv_bakc = Utils.castView(view, R.id.iv_back, "field 'iv_bakc'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views that only need a field are found and cast in one step and get no listener.
        target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_first_title, "field 'layout_title'", RelativeLayout.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_photo, "field 'mIvLogo'", ImageView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'mTvServicePhone' and method 'onClick'");
        target.mTvServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'mTvServicePhone'", TextView.class);
        servicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_salesman_phone, "field 'mTvSaleManPhone' and method 'onClick'");
        target.mTvSaleManPhone = Utils.castView(view, R.id.tv_salesman_phone, "field 'mTvSaleManPhone'", TextView.class);
        salesmanPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvReasonLable = Utils.findRequiredViewAsType(source, R.id.tv_reason_lable, "field 'mTvReasonLable'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mTVCarNumberLable = Utils.findRequiredViewAsType(source, R.id.tv_car_licence_number_label, "field 'mTVCarNumberLable'", TextView.class);
        target.mTVCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_licence_number, "field 'mTVCarNumber'", TextView.class);
        target.mTvCarSer = Utils.findRequiredViewAsType(source, R.id.tv_car_ser, "field 'mTvCarSer'", TextView.class);
        target.tv_salesman_phone_lable = Utils.findRequiredViewAsType(source, R.id.tv_salesman_phone_lable, "field 'tv_salesman_phone_lable'", TextView.class);
        target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
        target.rl_regular_rate_monthly = Utils.findRequiredViewAsType(source, R.id.rl_regular_rate_monthly, "field 'rl_regular_rate_monthly'", RelativeLayout.class);
        // mTvRate is bound to tv_regular_rate_monthly, while mTvRateLable is bound to tv_rate. The
        // field names do not match the ids, so changing one side needs care.
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_regular_rate_monthly, "field 'mTvRate'", TextView.class);
        target.mTvRateLable = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRateLable'", TextView.class);
        target.rl_loan_type = Utils.findRequiredViewAsType(source, R.id.rl_loan_type, "field 'rl_loan_type'", RelativeLayout.class);
        target.mTvLoanType = Utils.findRequiredViewAsType(source, R.id.tv_loan_type, "field 'mTvLoanType'", TextView.class);
        // The line_* views are bound as plain View with no cast, so any view type under these ids
        // is accepted.
        target.line_regular_rate_monthly = Utils.findRequiredView(source, R.id.line_regular_rate_monthly, "field 'line_regular_rate_monthly'");
        target.line_type = Utils.findRequiredView(source, R.id.line_type, "field 'line_type'");
        target.rl_car_num = Utils.findRequiredViewAsType(source, R.id.rl_car_num, "field 'rl_car_num'", RelativeLayout.class);
        target.line_car_num = Utils.findRequiredView(source, R.id.line_car_num, "field 'line_car_num'");
        target.rl_loan_reason = Utils.findRequiredViewAsType(source, R.id.rl_loan_reason, "field 'rl_loan_reason'", RelativeLayout.class);
        target.line_loan_reason = Utils.findRequiredView(source, R.id.line_loan_reason, "field 'line_loan_reason'");
        target.rl_sale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'rl_sale'", RelativeLayout.class);
        target.line_sale = Utils.findRequiredView(source, R.id.line_sale, "field 'line_sale'");
        target.tv_car_ser_lable = Utils.findRequiredViewAsType(source, R.id.tv_car_ser_lable, "field 'tv_car_ser_lable'", TextView.class);
        target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local first lets the null check and the clearing below work on
        // one value. A repeat call hits the null check and throws IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears every target field set in the constructor, so the activity holds no references to
        // these views after unbind.
        target.apply_detials_right = null;
        target.iv_bakc = null;
        target.layout_title = null;
        target.mIvLogo = null;
        target.mTvCompanyName = null;
        target.mTvStoreName = null;
        target.mTvServiceTime = null;
        target.mTvServicePhone = null;
        target.mTvAmount = null;
        target.mTvSaleManPhone = null;
        target.mTvReasonLable = null;
        target.mTvReason = null;
        target.mTVCarNumberLable = null;
        target.mTVCarNumber = null;
        target.mTvCarSer = null;
        target.tv_salesman_phone_lable = null;
        target.iv_call = null;
        target.rl_regular_rate_monthly = null;
        target.mTvRate = null;
        target.mTvRateLable = null;
        target.rl_loan_type = null;
        target.mTvLoanType = null;
        target.line_regular_rate_monthly = null;
        target.line_type = null;
        target.rl_car_num = null;
        target.line_car_num = null;
        target.rl_loan_reason = null;
        target.line_loan_reason = null;
        target.rl_sale = null;
        target.line_sale = null;
        target.tv_car_ser_lable = null;
        target.rl_car = null;

        // Each listener is removed before its reference is dropped, so the views stop forwarding
        // clicks to the target's onClick.
        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
        servicePhoneView.setOnClickListener(null);
        servicePhoneView = null;
        salesmanPhoneView.setOnClickListener(null);
        salesmanPhoneView = null;

        // Cleared last, so a failure part-way through leaves target set, and only a completed
        // unbind makes the next call throw.
        this.target = null;
    }
}
