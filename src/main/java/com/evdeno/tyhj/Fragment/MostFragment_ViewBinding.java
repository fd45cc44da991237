package com.evdeno.tyhj.Fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class MostFragment_ViewBinding<T extends MostFragment> implements Unbinder {
  protected T target;

  private View fragRelaSetView;

  private View fragRelaLinkView;

  private View fragRelaRecordView;

  private View fragRelaQuestView;

  private View fragRelaIdeaView;

  private View mostTextExitView;

  public MostFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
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
    view = finder.findRequiredView(source, R.id.frag_rela_record, "field 'fragRelaRecord' and method 'onClick'");
    target.fragRelaRecord = finder.castView(view, R.id.frag_rela_record, "field 'fragRelaRecord'", RelativeLayout.class);
    fragRelaRecordView = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragRelaSet = null;
    target.fragRelaLink = null;
    target.fragRelaRecord = null;
    target.fragRelaQuest = null;
    target.fragRelaIdea = null;
    target.mostTextExit = null;

    fragRelaSetView.setOnClickListener(null);
    fragRelaSetView = null;
    fragRelaLinkView.setOnClickListener(null);
    fragRelaLinkView = null;
    fragRelaRecordView.setOnClickListener(null);
    fragRelaRecordView = null;
    fragRelaQuestView.setOnClickListener(null);
    fragRelaQuestView = null;
    fragRelaIdeaView.setOnClickListener(null);
    fragRelaIdeaView = null;
    mostTextExitView.setOnClickListener(null);
    mostTextExitView = null;

    this.target = null;
  }
}
