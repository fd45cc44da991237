/*
 * Binds LoginActivity's layout. The constructor stores the phone and password EditText views into
 * the target and attaches debounced listeners to five clickable views (login, back, the title's
 * right text, forgotten password and protocol), each forwarding to target.onClick. Those five
 * views are held in private fields only so unbind can detach them. unbind nulls the two target
 * fields, removes the listeners and clears target, and it throws IllegalStateException if called
 * again.
 */
package com.evdeno.tyhj.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View viewLogin;
    private View viewBack;
    private View viewRight;
    private View viewForgetPasswd;
    private View viewProtocol;

    /**
     * Every lookup is required, so the login layout must contain all seven ids with matching view
     * types, or construction throws.
     */
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEdPhone'", EditText.class);
        target.mEdPaswd = Utils.findRequiredViewAsType(source, R.id.et_login_passwd, "field 'mEdPaswd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        viewLogin = view;
        // Taps landing before the listener's posted reset runs are dropped, which limits how often
        // a quick repeat tap on login can reach attemptLogin.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_tv_right, "method 'onClick'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forget_passwd, "method 'onClick'");
        viewForgetPasswd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, and null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdPhone = null;
        target.mEdPaswd = null;

        // Removing each listener drops the view's reference to target held by the anonymous
        // listener.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewForgetPasswd.setOnClickListener(null);
        viewForgetPasswd = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;

        this.target = null;
    }
}
