/*
 * Connects the fields of a ContactAdapter.ContactHolder to the views of its row and later
 * disconnects them. The constructor looks up eight views by id under the given root and stores
 * each in the matching holder field. unbind clears those same eight fields and then drops the
 * holder, so it can succeed only once per binding.
 */
package com.evdeno.tyhj.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.view.SwipeLayout;

public class ContactAdapter$ContactHolder_ViewBinding<T extends ContactAdapter.ContactHolder> implements Unbinder {
  protected T holder;

  public ContactAdapter$ContactHolder_ViewBinding(T holder, View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the id is not found under source or the
    // view has another type, so the row layout must contain all eight ids.
    holder.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    holder.swipeLayout = Utils.findRequiredViewAsType(source, R.id.sl, "field 'swipeLayout'", SwipeLayout.class);
    holder.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_contact_relation, "field 'mTvRelation'", TextView.class);
    holder.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvPhone'", TextView.class);
    holder.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvAddress'", TextView.class);
    holder.mTvIsknow = Utils.findRequiredViewAsType(source, R.id.tv_contact_isknow, "field 'mTvIsknow'", TextView.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvName'", TextView.class);
    holder.mRlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'mRlNormal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // A second call ends here because the first call cleared this.holder as its last step.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.mTvEdit = null;
    holder.swipeLayout = null;
    holder.mTvRelation = null;
    holder.mTvPhone = null;
    holder.mTvAddress = null;
    holder.mTvIsknow = null;
    holder.mTvName = null;
    holder.mRlNormal = null;

    this.holder = null;
  }
}
