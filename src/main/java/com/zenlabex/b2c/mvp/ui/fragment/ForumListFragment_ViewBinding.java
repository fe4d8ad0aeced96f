/*
 * Fills ForumListFragment's five view fields from the inflated layout by id, with each lookup
 * required and cast to the field's type, and clears them again on unbind. The constructor keeps
 * the fragment so that unbind can null its fields, and unbind then drops that reference.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ForumListFragment_ViewBinding implements Unbinder {
  private ForumListFragment target;

  public ForumListFragment_ViewBinding(ForumListFragment target, View source) {
    this.target = target;

    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.srl_forum = Utils.findRequiredViewAsType(source, R.id.srl_forum, "field 'srl_forum'", SwipeRefreshLayout.class);
    target.rv_forum = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'rv_forum'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
    target.tv_hot = null;
    target.tv_new = null;
    target.srl_forum = null;
    target.rv_forum = null;
  }
}
