/*
 * Connects a GroupChatActivity to its title bar views and later releases them. The one-argument
 * constructor binds against the activity window's decor view; the two-argument one looks up each
 * id, checks its type and assigns the field; unbind clears them.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
  private GroupChatActivity target;

  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatActivity_ViewBinding(GroupChatActivity target, View source) {
    this.target = target;

    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", ImageView.class);
    target.iv_orders = Utils.findRequiredViewAsType(source, R.id.iv_orders, "field 'iv_orders'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupChatActivity target = this.target;
    // Unbinding twice throws, since the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.tv_title = null;
    target.iv_member = null;
    target.iv_orders = null;
  }
}
