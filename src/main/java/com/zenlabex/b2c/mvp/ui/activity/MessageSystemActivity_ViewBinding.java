/*
 * Binds the swipe-refresh layout and the list of a MessageSystemActivity from a source view, and
 * nulls both fields on unbind. Unbind may run once only.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MessageSystemActivity_ViewBinding implements Unbinder {
  private MessageSystemActivity target;

  public MessageSystemActivity_ViewBinding(MessageSystemActivity target) {
    // Uses the window decor view so both ids are found anywhere in the activity content.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSystemActivity_ViewBinding(MessageSystemActivity target, View source) {
    this.target = target;

    target.srl_system = Utils.findRequiredViewAsType(source, R.id.srl_system, "field 'srl_system'", SwipeRefreshLayout.class);
    target.rv_system = Utils.findRequiredViewAsType(source, R.id.rv_system, "field 'rv_system'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageSystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes a repeated unbind throw at the check above.
    this.target = null;

    target.srl_system = null;
    target.rv_system = null;
  }
}
