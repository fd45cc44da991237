package com.evdeno.tyhj.Activity.Modify;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class MostActivity_ViewBinding<T extends MostActivity> implements Unbinder {
  protected T target;

  private View setLayoutRightView;

  private View setLayoutLeftView;

  private View fragRelaPeopleView;

  private View fragRelaSetView;

  private View fragRelaLinkView;

  private View fragRelaMoneyView;

  private View fragRelaAddressView;

  private View fragRelaRecordView;

  private View fragRelaShareView;

  private View fragRelaQuestView;

  private View fragRelaIdeaView;

  private View mostTextExitView;

  public MostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.set_layout_right, "field 'setLayoutRight' and method 'onClick'");
    target.setLayoutRight = finder.castView(view, R.id.set_layout_right, "field 'setLayoutRight'", RelativeLayout.class);
    setLayoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_layout_left, "field 'setLayoutLeft' and method 'onClick'");
    target.setLayoutLeft = finder.castView(view, R.id.set_layout_left, "field 'setLayoutLeft'", RelativeLayout.class);
    setLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.peopleImage = finder.findRequiredViewAsType(source, R.id.people_image, "field 'peopleImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.frag_rela_people, "field 'fragRelaPeople' and method 'onClick'");
    target.fragRelaPeople = finder.castView(view, R.id.frag_rela_people, "field 'fragRelaPeople'", RelativeLayout.class);
    fragRelaPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_rela_set, "field 'fragRelaSet' and method 'onClick'");
    target.fragRelaSet = finder.castView(view, R.id.frag_rela_set, "field 'fragRelaSet'", RelativeLayout.class);
    fragRelaSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_rela_link, "field 'fragRelaLink' and method 'onClick'");
    target.fragRelaLink = finder.castView(view, R.id.frag_rela_link, "field 'fragRelaLink'", RelativeLayout.class);
    fragRelaLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_rela_money, "field 'fragRelaMoney' and method 'onClick'");
    target.fragRelaMoney = finder.castView(view, R.id.frag_rela_money, "field 'fragRelaMoney'", RelativeLayout.class);
    fragRelaMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_rela_address, "field 'fragRelaAddress' and method 'onClick'");
    target.fragRelaAddress = finder.castView(view, R.id.frag_rela_address, "field 'fragRelaAddress'", RelativeLayout.class);
    fragRelaAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_rela_record, "field 'fragRelaRecord' and method 'onClick'");
    target.fragRelaRecord = finder.castView(view, R.id.frag_rela_record, "field 'fragRelaRecord'", RelativeLayout.class);
    fragRelaRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_rela_share, "field 'fragRelaShare' and method 'onClick'");
    target.fragRelaShare = finder.castView(view, R.id.frag_rela_share, "field 'fragRelaShare'", RelativeLayout.class);
    fragRelaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_rela_quest, "field 'fragRelaQuest' and method 'onClick'");
    target.fragRelaQuest = finder.castView(view, R.id.frag_rela_quest, "field 'fragRelaQuest'", RelativeLayout.class);
    fragRelaQuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_rela_idea, "field 'fragRelaIdea' and method 'onClick'");
    target.fragRelaIdea = finder.castView(view, R.id.frag_rela_idea, "field 'fragRelaIdea'", RelativeLayout.class);
    fragRelaIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.most_text_exit, "field 'mostTextExit' and method 'onClick'");
    target.mostTextExit = finder.castView(view, R.id.most_text_exit, "field 'mostTextExit'", TextView.class);
    mostTextExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mostImageRed = finder.findRequiredViewAsType(source, R.id.most_image_red, "field 'mostImageRed'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutRight = null;
    target.setLayoutLeft = null;
    target.peopleImage = null;
    target.fragRelaPeople = null;
    target.fragRelaSet = null;
    target.fragRelaLink = null;
    target.fragRelaMoney = null;
    target.fragRelaAddress = null;
    target.fragRelaRecord = null;
    target.fragRelaShare = null;
    target.fragRelaQuest = null;
    target.fragRelaIdea = null;
    target.mostTextExit = null;
    target.mostImageRed = null;

    setLayoutRightView.setOnClickListener(null);
    setLayoutRightView = null;
    setLayoutLeftView.setOnClickListener(null);
    setLayoutLeftView = null;
    fragRelaPeopleView.setOnClickListener(null);
    fragRelaPeopleView = null;
    fragRelaSetView.setOnClickListener(null);
    fragRelaSetView = null;
    fragRelaLinkView.setOnClickListener(null);
    fragRelaLinkView = null;
    fragRelaMoneyView.setOnClickListener(null);
    fragRelaMoneyView = null;
    fragRelaAddressView.setOnClickListener(null);
    fragRelaAddressView = null;
    fragRelaRecordView.setOnClickListener(null);
    fragRelaRecordView = null;
    fragRelaShareView.setOnClickListener(null);
    fragRelaShareView = null;
    fragRelaQuestView.setOnClickListener(null);
    fragRelaQuestView = null;
    fragRelaIdeaView.setOnClickListener(null);
    fragRelaIdeaView = null;
    mostTextExitView.setOnClickListener(null);
    mostTextExitView = null;

    this.target = null;
  }
}
