/*
 * Binds seven views of a MessageMutualActivity to its fields by looking up each id under a source
 * view, and nulls the same fields on unbind. The one-argument constructor searches the activity
 * window's decor view. A binding can be unbound once only: unbind drops its target reference, so a
 * second call throws.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MessageMutualActivity_ViewBinding implements Unbinder {
  private MessageMutualActivity target;

  public MessageMutualActivity_ViewBinding(MessageMutualActivity target) {
    // Delegates with the decor view so every id is searched across the whole window content, not
    // only inside a sub-view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageMutualActivity_ViewBinding(MessageMutualActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_hear = Utils.findRequiredViewAsType(source, R.id.tv_hear, "field 'tv_hear'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.srl_mutual = Utils.findRequiredViewAsType(source, R.id.srl_mutual, "field 'srl_mutual'", SwipeRefreshLayout.class);
    target.rv_mutual = Utils.findRequiredViewAsType(source, R.id.rv_mutual, "field 'rv_mutual'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageMutualActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind hit the null check
    // above.
    this.target = null;

    target.tv_comment = null;
    target.tv_like = null;
    target.ll_comment = null;
    target.tv_hear = null;
    target.tv_send = null;
    target.srl_mutual = null;
    target.rv_mutual = null;
  }
}
