/*
 * Connects a HomeActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id and stores it in the matching field of the target. It also wires seven
 * tappable layouts to the target's single onClick handler, and keeps those seven views in private
 * fields here so unbind can later detach their listeners. The target's layout must contain every
 * id before construction. unbind may run only once, after which the target's view fields are null.
 */
package com.evdeno.tyhj.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.CustomViewPager;

/**
 * Generic over T so a subclass of HomeActivity can reuse these bindings; the target fields are
 * assigned directly from here, so they cannot be private.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Held from construction until unbind; it is null afterwards, and unbind uses that to detect a
   * second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener, since the anonymous listener captures
   * target.
   */
  private View view2131558978;

  private View view2131558982;

  private View view2131558988;

  private View view2131558985;

  private View view2131558968;

  private View view2131558970;

  private View view2131558973;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and casts; a missing id or a view of another type
    // throws, with the quoted description in the message, so a layout change fails at bind time
    // rather than as a later null field.
    target.homeViewPager = finder.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", CustomViewPager.class);
    target.myHomeCar = finder.findRequiredViewAsType(source, R.id.my_home_car, "field 'myHomeCar'", ImageView.class);
    target.myHomeHelp = finder.findRequiredViewAsType(source, R.id.my_home_help, "field 'myHomeHelp'", TextView.class);
    // Clickable views take two steps: findRequiredView returns the plain View, which is kept for
    // the listener and for unbind, and castView then narrows it for the typed field.
    view = finder.findRequiredView(source, R.id.home_relative_on, "field 'homeRelativeOn' and method 'onClick'");
    target.homeRelativeOn = finder.castView(view, R.id.home_relative_on, "field 'homeRelativeOn'", RelativeLayout.class);
    view2131558978 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice; all seven listeners pass the clicked
    // view, so onClick must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myHomeJoumey = finder.findRequiredViewAsType(source, R.id.my_home_joumey, "field 'myHomeJoumey'", ImageView.class);
    target.myHomeSafe = finder.findRequiredViewAsType(source, R.id.my_home_safe, "field 'myHomeSafe'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_relative_tw, "field 'homeRelativeTw' and method 'onClick'");
    target.homeRelativeTw = finder.castView(view, R.id.home_relative_tw, "field 'homeRelativeTw'", RelativeLayout.class);
    view2131558982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myHomeRules = finder.findRequiredViewAsType(source, R.id.my_home_rules, "field 'myHomeRules'", ImageView.class);
    target.myHomeBody = finder.findRequiredViewAsType(source, R.id.my_home_body, "field 'myHomeBody'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_relative_th, "field 'homeRelativeTh' and method 'onClick'");
    target.homeRelativeTh = finder.castView(view, R.id.home_relative_th, "field 'homeRelativeTh'", RelativeLayout.class);
    view2131558988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myHomeDai = finder.findRequiredViewAsType(source, R.id.my_home_dai, "field 'myHomeDai'", ImageView.class);
    target.myHomeTextDai = finder.findRequiredViewAsType(source, R.id.my_home_text_dai, "field 'myHomeTextDai'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_relative_more, "field 'homeRelativeMore' and method 'onClick'");
    target.homeRelativeMore = finder.castView(view, R.id.home_relative_more, "field 'homeRelativeMore'", RelativeLayout.class);
    view2131558985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The set_layout_left and set_layout_right ids are also required by MapActivity_ViewBinding,
    // so both screens' layouts contain them.
    view = finder.findRequiredView(source, R.id.set_layout_left, "field 'setLayoutLeft' and method 'onClick'");
    target.setLayoutLeft = finder.castView(view, R.id.set_layout_left, "field 'setLayoutLeft'", RelativeLayout.class);
    view2131558968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeImageRed = finder.findRequiredViewAsType(source, R.id.home_image_red, "field 'homeImageRed'", ImageView.class);
    view = finder.findRequiredView(source, R.id.set_layout_right, "field 'setLayoutRight' and method 'onClick'");
    target.setLayoutRight = finder.castView(view, R.id.set_layout_right, "field 'setLayoutRight'", RelativeLayout.class);
    view2131558970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTitle = finder.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", RelativeLayout.class);
    target.homeImagePeople = finder.findRequiredViewAsType(source, R.id.home_image_people, "field 'homeImagePeople'", ImageView.class);
    target.homeImageRong = finder.findRequiredViewAsType(source, R.id.home_image_rong, "field 'homeImageRong'", ImageView.class);
    target.mainTitle = finder.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.homeImageNewsRong = finder.findRequiredViewAsType(source, R.id.home_image_news_rong, "field 'homeImageNewsRong'", ImageView.class);
    target.homeImageNewsRed = finder.findRequiredViewAsType(source, R.id.home_image_news_red, "field 'homeImageNewsRed'", ImageView.class);
    view = finder.findRequiredView(source, R.id.set_layout_news, "field 'setLayoutNews' and method 'onClick'");
    target.setLayoutNews = finder.castView(view, R.id.set_layout_news, "field 'setLayoutNews'", RelativeLayout.class);
    view2131558973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myHomeNumber = finder.findRequiredViewAsType(source, R.id.my_home_number, "field 'myHomeNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the null check and the clearing on one reference; a second call finds
    // this.target null and throws IllegalStateException before touching the listener fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field, so activity code that runs after unbinding sees null rather than
    // views of the old layout.
    target.homeViewPager = null;
    target.myHomeCar = null;
    target.myHomeHelp = null;
    target.homeRelativeOn = null;
    target.myHomeJoumey = null;
    target.myHomeSafe = null;
    target.homeRelativeTw = null;
    target.myHomeRules = null;
    target.myHomeBody = null;
    target.homeRelativeTh = null;
    target.myHomeDai = null;
    target.myHomeTextDai = null;
    target.homeRelativeMore = null;
    target.setLayoutLeft = null;
    target.homeImageRed = null;
    target.setLayoutRight = null;
    target.homeTitle = null;
    target.homeImagePeople = null;
    target.homeImageRong = null;
    target.mainTitle = null;
    target.homeImageNewsRong = null;
    target.homeImageNewsRed = null;
    target.setLayoutNews = null;
    target.myHomeNumber = null;

    // Each listener is removed before its field is dropped, which breaks the link from the view
    // back to target held by the anonymous listener.
    view2131558978.setOnClickListener(null);
    view2131558978 = null;
    view2131558982.setOnClickListener(null);
    view2131558982 = null;
    view2131558988.setOnClickListener(null);
    view2131558988 = null;
    view2131558985.setOnClickListener(null);
    view2131558985 = null;
    view2131558968.setOnClickListener(null);
    view2131558968 = null;
    view2131558970.setOnClickListener(null);
    view2131558970 = null;
    view2131558973.setOnClickListener(null);
    view2131558973 = null;

    // Cleared last, so the guard at the top treats the binding as spent.
    this.target = null;
  }
}
