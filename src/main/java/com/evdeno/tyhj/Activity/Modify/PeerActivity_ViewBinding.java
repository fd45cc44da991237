/*
 * Binds PeerActivity's two clickable title areas, red image, address text and map view, and
 * forwards clicks on the two title areas to the activity's onClick. unbind may run once: it nulls
 * those fields, detaches both listeners and lets go of the target.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.evdeno.tyhj.R;

public class PeerActivity_ViewBinding<T extends PeerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View view2131558968;

  private View view2131558970;

  public PeerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.set_layout_left, "field 'setLayoutLeft' and method 'onClick'");
    target.setLayoutLeft = finder.castView(view, R.id.set_layout_left, "field 'setLayoutLeft'", RelativeLayout.class);
    view2131558968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.peerImageRed = finder.findRequiredViewAsType(source, R.id.peer_image_red, "field 'peerImageRed'", ImageView.class);
    view = finder.findRequiredView(source, R.id.set_layout_right, "field 'setLayoutRight' and method 'onClick'");
    target.setLayoutRight = finder.castView(view, R.id.set_layout_right, "field 'setLayoutRight'", RelativeLayout.class);
    view2131558970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.peerTextAddress = finder.findRequiredViewAsType(source, R.id.peer_text_address, "field 'peerTextAddress'", TextView.class);
    // Only the field is set for the map view; this binding makes no lifecycle call on it.
    target.mapView = finder.findRequiredViewAsType(source, R.id.peer_map_location, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a repeated unbind throws here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutLeft = null;
    target.peerImageRed = null;
    target.setLayoutRight = null;
    target.peerTextAddress = null;
    target.mapView = null;

    // Removing the listeners breaks the views' references to the anonymous classes that capture
    // the target.
    view2131558968.setOnClickListener(null);
    view2131558968 = null;
    view2131558970.setOnClickListener(null);
    view2131558970 = null;

    this.target = null;
  }
}
