/*
 * Binds a MapActivity to its layout with ButterKnife. The constructor finds each required view by
 * id, casts it into the activity's field, and attaches a debounced click listener to eight of them
 * that forwards to the activity's onClick. Those eight views are also held here so unbind can
 * detach their listeners. Besides plain text, image and layout views, it fills an AMap MapView
 * field and a WhewView field. unbind clears every field and may run only once.
 */
package com.evdeno.tyhj.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.WhewView;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; the listener set on this view captures target.
   */
  private View view2131559140;

  private View view2131559151;

  private View view2131559144;

  private View view2131559147;

  private View view2131559149;

  private View view2131559136;

  private View view2131558968;

  private View view2131558970;

  /**
   * Every lookup is required, so the activity's layout must contain each of these ids; a missing
   * id or a wrong view type throws from the Finder call, naming the field in the message.
   */
  public MapActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mainTitle = finder.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    // The map widget is bound like any other view; this class makes no other calls on it.
    target.mapLocation = finder.findRequiredViewAsType(source, R.id.map_location, "field 'mapLocation'", MapView.class);
    // Clickable views use findRequiredView for the raw View, which is kept in a field for unbind,
    // and then castView to narrow it for the activity's typed field.
    view = finder.findRequiredView(source, R.id.map_rela_alarm, "field 'mapRelaAlarm' and method 'onClick'");
    target.mapRelaAlarm = finder.castView(view, R.id.map_rela_alarm, "field 'mapRelaAlarm'", RelativeLayout.class);
    view2131559140 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled; all eight listeners call the same onClick with the clicked view, so the activity
    // must branch on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_rela_cancel, "field 'mapRelaCancel' and method 'onClick'");
    target.mapRelaCancel = finder.castView(view, R.id.map_rela_cancel, "field 'mapRelaCancel'", RelativeLayout.class);
    view2131559151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_rela_help, "field 'mapRelaHelp' and method 'onClick'");
    target.mapRelaHelp = finder.castView(view, R.id.map_rela_help, "field 'mapRelaHelp'", RelativeLayout.class);
    view2131559144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_rela_photo, "field 'mapRelaPhoto' and method 'onClick'");
    target.mapRelaPhoto = finder.castView(view, R.id.map_rela_photo, "field 'mapRelaPhoto'", RelativeLayout.class);
    view2131559147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_rela_record, "field 'mapRelaRecord' and method 'onClick'");
    target.mapRelaRecord = finder.castView(view, R.id.map_rela_record, "field 'mapRelaRecord'", RelativeLayout.class);
    view2131559149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapImageStop = finder.findRequiredViewAsType(source, R.id.map_image_stop, "field 'mapImageStop'", ImageView.class);
    target.mapImageHelp = finder.findRequiredViewAsType(source, R.id.map_image_help, "field 'mapImageHelp'", ImageView.class);
    target.mapTextPhone = finder.findRequiredViewAsType(source, R.id.map_text_phone, "field 'mapTextPhone'", TextView.class);
    // mapImageTime is the one clickable view bound as an ImageView rather than a RelativeLayout;
    // castView checks that type and throws on a mismatch.
    view = finder.findRequiredView(source, R.id.map_image_time, "field 'mapImageTime' and method 'onClick'");
    target.mapImageTime = finder.castView(view, R.id.map_image_time, "field 'mapImageTime'", ImageView.class);
    view2131559136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapTextTime = finder.findRequiredViewAsType(source, R.id.map_text_time, "field 'mapTextTime'", TextView.class);
    target.mapLinearTime = finder.findRequiredViewAsType(source, R.id.map_linear_time, "field 'mapLinearTime'", LinearLayout.class);
    target.mapImagePhoto = finder.findRequiredViewAsType(source, R.id.map_image_photo, "field 'mapImagePhoto'", ImageView.class);
    target.mapImageRecord = finder.findRequiredViewAsType(source, R.id.map_image_record, "field 'mapImageRecord'", ImageView.class);
    target.mapLinearLocation = finder.findRequiredViewAsType(source, R.id.map_linear_location, "field 'mapLinearLocation'", LinearLayout.class);
    target.cancelSafe = finder.findRequiredViewAsType(source, R.id.cancel_safe, "field 'cancelSafe'", ImageView.class);
    target.mapTextCancel = finder.findRequiredViewAsType(source, R.id.map_text_cancel, "field 'mapTextCancel'", TextView.class);
    target.mapTextAlarm = finder.findRequiredViewAsType(source, R.id.map_text_alarm, "field 'mapTextAlarm'", TextView.class);
    // These two ids are also required by HomeActivity_ViewBinding, so both screens' layouts
    // contain them, and their listener fields carry the same names in both binders.
    view = finder.findRequiredView(source, R.id.set_layout_left, "field 'setLayoutLeft' and method 'onClick'");
    target.setLayoutLeft = finder.castView(view, R.id.set_layout_left, "field 'setLayoutLeft'", RelativeLayout.class);
    view2131558968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_layout_right, "field 'setLayoutRight' and method 'onClick'");
    target.setLayoutRight = finder.castView(view, R.id.set_layout_right, "field 'setLayoutRight'", RelativeLayout.class);
    view2131558970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapLinearFunction = finder.findRequiredViewAsType(source, R.id.map_linear_function, "field 'mapLinearFunction'", LinearLayout.class);
    // findRequiredViewAsType throws if the view under map_wv is not a WhewView.
    target.mapWv = finder.findRequiredViewAsType(source, R.id.map_wv, "field 'mapWv'", WhewView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the check and the clearing on one reference; a second call finds
    // this.target null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means anything in the activity that runs after unbinding sees null, not
    // stale views.
    target.mainTitle = null;
    target.mapLocation = null;
    target.mapRelaAlarm = null;
    target.mapRelaCancel = null;
    target.mapRelaHelp = null;
    target.mapRelaPhoto = null;
    target.mapRelaRecord = null;
    target.mapImageStop = null;
    target.mapImageHelp = null;
    target.mapTextPhone = null;
    target.mapImageTime = null;
    target.mapTextTime = null;
    target.mapLinearTime = null;
    target.mapImagePhoto = null;
    target.mapImageRecord = null;
    target.mapLinearLocation = null;
    target.cancelSafe = null;
    target.mapTextCancel = null;
    target.mapTextAlarm = null;
    target.setLayoutLeft = null;
    target.setLayoutRight = null;
    target.mapLinearFunction = null;
    target.mapWv = null;

    // Listeners are removed before the fields are dropped, breaking the reference from each view
    // back to target held by its anonymous listener.
    view2131559140.setOnClickListener(null);
    view2131559140 = null;
    view2131559151.setOnClickListener(null);
    view2131559151 = null;
    view2131559144.setOnClickListener(null);
    view2131559144 = null;
    view2131559147.setOnClickListener(null);
    view2131559147 = null;
    view2131559149.setOnClickListener(null);
    view2131559149 = null;
    view2131559136.setOnClickListener(null);
    view2131559136 = null;
    view2131558968.setOnClickListener(null);
    view2131558968 = null;
    view2131558970.setOnClickListener(null);
    view2131558970 = null;

    // Cleared last, so the guard at the top treats the binding as spent.
    this.target = null;
  }
}
