/*
 * Finds the three annotated views of ForumReplyActivity in a root view, by default the window's
 * decor view, and assigns them to its fields. unbind later sets those fields back to null, and
 * only once.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ForumReplyActivity_ViewBinding implements Unbinder {
  private ForumReplyActivity target;

  @UiThread
  public ForumReplyActivity_ViewBinding(ForumReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumReplyActivity_ViewBinding(ForumReplyActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here rather than leaving the field null.
    target.srl_reply = Utils.findRequiredViewAsType(source, R.id.srl_reply, "field 'srl_reply'", SwipeRefreshLayout.class);
    target.rv_reply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rv_reply'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumReplyActivity target = this.target;
    // target is cleared after the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_reply = null;
    target.rv_reply = null;
    target.et_content = null;
  }
}
