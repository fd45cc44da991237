package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

/**
 * Binds the activity's views and click handlers, and releases them in unbind.
 */
public class New_OperatorActivity_ViewBinding<T extends New_OperatorActivity> implements Unbinder {
    protected T target;

    /**
     * Click targets are kept in fields so unbind can detach their listeners.
     */
    private View view2131624401;

    private View view2131624091;

    private View view2131624364;

    private View view2131624404;

    private View view2131624245;

    private View view2131624144;

    /**
     * findRequiredView throws if a view is missing from the layout, so every id bound here must
     * exist in the inflated layout.
     */
    public New_OperatorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvCompanyName'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.ed_message_passwd = Utils.findRequiredViewAsType(source, R.id.ed_message_passwd, "field 'ed_message_passwd'", EditText.class);
        // Found once and used both as a field and as a click target, so one lookup serves both.
        view2131624364 = Utils.findRequiredView(source, R.id.iv_image_code, "field 'mIvcode' and method 'onClick'");
        target.mIvcode = Utils.castView(view2131624364, R.id.iv_image_code, "field 'mIvcode'", ImageView.class);
        ((View) view2131624364).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message_code, "field 'mRlMessage'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'right'", TextView.class);
        target.mRlService = Utils.findRequiredViewAsType(source, R.id.rl_service_passwd, "field 'mRlService'", RelativeLayout.class);
        target.mRlImageCode = Utils.findRequiredViewAsType(source, R.id.rl_image_code, "field 'mRlImageCode'", RelativeLayout.class);
        target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
        // Every click handler goes to target.onClick, which switches on the view id. A new
        // clickable id needs a case there too.
        view2131624401 = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        ((View) view2131624401).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view2131624404 = Utils.findRequiredView(source, R.id.btn_pass, "method 'onClick'");
        ((View) view2131624404).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view2131624245 = Utils.findRequiredView(source, R.id.btn_get_message, "method 'onClick'");
        ((View) view2131624245).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view2131624091 = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
        ((View) view2131624091).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view2131624144 = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        ((View) view2131624144).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding views after unbind.
        target.mTvPhone = null;
        target.mTvCompanyName = null;
        target.et_code = null;
        target.et_password = null;
        target.ed_message_passwd = null;
        target.mIvcode = null;
        target.mRlMessage = null;
        target.title = null;
        target.right = null;
        target.mRlService = null;
        target.mRlImageCode = null;
        target.mCbProtocol = null;

        ((View) view2131624364).setOnClickListener(null);
        // Each listener is removed before its field is cleared, so the views no longer point back
        // to the activity.
        view2131624364 = null;
        ((View) view2131624401).setOnClickListener(null);
        view2131624401 = null;
        ((View) view2131624404).setOnClickListener(null);
        view2131624404 = null;
        ((View) view2131624245).setOnClickListener(null);
        view2131624245 = null;
        ((View) view2131624091).setOnClickListener(null);
        view2131624091 = null;
        ((View) view2131624144).setOnClickListener(null);
        view2131624144 = null;

        this.target = null;
    }
}
