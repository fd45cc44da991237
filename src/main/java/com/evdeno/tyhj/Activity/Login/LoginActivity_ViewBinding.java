/*
 * Looks up nine required views of a LoginActivity in the source and assigns each to the matching
 * target field; unbind() nulls all nine and drops the target. No click listeners are attached
 * here, so unbinding only touches fields.
 */
package com.evdeno.tyhj.Activity.Login;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.CustomViewPager;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if an id is absent or the view is not of the stated class, so the
   * layout must hold all nine ids with these types, including a CustomViewPager at vp_select.
   */
  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", ImageView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlLogo = finder.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
    target.setLayoutOn = finder.findRequiredViewAsType(source, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivWechat = finder.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.vpSelect = finder.findRequiredViewAsType(source, R.id.vp_select, "field 'vpSelect'", CustomViewPager.class);
    target.rlParent = finder.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(): after the first call the target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.rlTitle = null;
    target.rlLogo = null;
    target.setLayoutOn = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.ivWechat = null;
    target.vpSelect = null;
    target.rlParent = null;

    this.target = null;
  }
}
