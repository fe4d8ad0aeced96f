/*
 * Binds the forum fragment's swipe-refresh layout and recycler view from the inflated view by id,
 * and unbind nulls both fields so the fragment stops holding those views.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MyForumFragment_ViewBinding implements Unbinder {
  private MyForumFragment target;

  public MyForumFragment_ViewBinding(MyForumFragment target, View source) {
    this.target = target;

    target.srl_forum = Utils.findRequiredViewAsType(source, R.id.srl_forum, "field 'srl_forum'", SwipeRefreshLayout.class);
    target.rv_forum = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'rv_forum'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyForumFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_forum = null;
    target.rv_forum = null;
  }
}
