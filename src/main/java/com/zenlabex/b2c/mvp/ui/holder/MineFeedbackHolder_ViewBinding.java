/*
 * Assigns the feedback holder's two text views from the row layout and clears them in unbind. Both
 * lookups are required, so a layout missing either id fails when the binding is built.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MineFeedbackHolder_ViewBinding implements Unbinder {
  private MineFeedbackHolder target;

  public MineFeedbackHolder_ViewBinding(MineFeedbackHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, naming
    // the field in the message.
    target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFeedbackHolder target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the holder does not keep them alive.
    target.tvFeedbackTime = null;
    target.tvFeedbackContent = null;
  }
}
