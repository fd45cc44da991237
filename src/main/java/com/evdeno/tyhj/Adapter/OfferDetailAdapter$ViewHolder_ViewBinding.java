/*
 * Looks up the ten views of an OfferDetailAdapter.ViewHolder in the source through the Finder and
 * stores them in the holder's fields, then nulls those same fields on unbind. Every lookup is
 * required and typed, so a layout missing any id, or using another view class for it, fails at
 * bind time. The holder reference is kept only so unbind can reach it, and it is cleared
 * afterwards.
 */
package com.evdeno.tyhj.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class OfferDetailAdapter$ViewHolder_ViewBinding<T extends OfferDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OfferDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // llTitle, ivTitleLine and rwTitle are the views OfferDetailAdapter shows or hides per row as
    // a section header; tvTitleName and tvTitlePrice carry that header's text.
    target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitlePrice = finder.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", TextView.class);
    target.ivTitleLine = finder.findRequiredViewAsType(source, R.id.iv_title_line, "field 'ivTitleLine'", ImageView.class);
    target.rwTitle = finder.findRequiredViewAsType(source, R.id.tr_content_title, "field 'rwTitle'", TableRow.class);
    target.rwContent = finder.findRequiredViewAsType(source, R.id.tr_content, "field 'rwContent'", TableRow.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_insure_name, "field 'tvName'", TextView.class);
    target.tvCoverage = finder.findRequiredViewAsType(source, R.id.tv_insure_coverage, "field 'tvCoverage'", TextView.class);
    target.tvCharge = finder.findRequiredViewAsType(source, R.id.tv_insure_charge, "field 'tvCharge'", TextView.class);
    target.ivBiji = finder.findRequiredViewAsType(source, R.id.iv_biji, "field 'ivBiji'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.tvTitleName = null;
    target.tvTitlePrice = null;
    target.ivTitleLine = null;
    target.rwTitle = null;
    target.rwContent = null;
    target.tvName = null;
    target.tvCoverage = null;
    target.tvCharge = null;
    target.ivBiji = null;

    this.target = null;
  }
}
