/*
 * Looks up IdeaActivity's four views in source and assigns them to its fields. Clicks on the back
 * layout and the send text go to target.onClick. unbind clears every field, takes both listeners
 * off, and nulls target so that a second call throws.
 */
package com.evdeno.tyhj.Activity.More;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.tyhj.R;

public class IdeaActivity_ViewBinding<T extends IdeaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the back layout.
   */
  private View view2131558648;

  private View view2131558994;

  public IdeaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.set_layout_on, "field 'setLayoutOn' and method 'onClick'");
    target.setLayoutOn = finder.castView(view, R.id.set_layout_on, "field 'setLayoutOn'", RelativeLayout.class);
    view2131558648 = view;
    // A debouncing wrapper drops clicks that repeat too fast, so a quick double tap does not send
    // the feedback twice through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text and the counter are bound as fields only; the activity attaches its own text
    // watcher to the edit text.
    target.ideaEditText = finder.findRequiredViewAsType(source, R.id.idea_edit_text, "field 'ideaEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.idea_text_send, "field 'ideaTextSend' and method 'onClick'");
    target.ideaTextSend = finder.castView(view, R.id.idea_text_send, "field 'ideaTextSend'", TextView.class);
    view2131558994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ideaTextNum = finder.findRequiredViewAsType(source, R.id.idea_text_num, "field 'ideaTextNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, which marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setLayoutOn = null;
    target.ideaEditText = null;
    target.ideaTextSend = null;
    target.ideaTextNum = null;

    // Taking off the listeners is needed because each one holds target, and would otherwise keep
    // the activity reachable after unbind.
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131558994.setOnClickListener(null);
    view2131558994 = null;

    this.target = null;
  }
}
