/*
 * Fills the activity's two package-visible view fields by id from a root view, by default the
 * window's decor view, and clears them again on unbind. A second unbind throws, because the target
 * reference is nulled on the first call.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MessageActiveActivity_ViewBinding implements Unbinder {
  private MessageActiveActivity target;

  public MessageActiveActivity_ViewBinding(MessageActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActiveActivity_ViewBinding(MessageActiveActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is of another type, instead
    // of leaving the field null.
    target.srl_active = Utils.findRequiredViewAsType(source, R.id.srl_active, "field 'srl_active'", SwipeRefreshLayout.class);
    target.rv_active = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'rv_active'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_active = null;
    target.rv_active = null;
  }
}
