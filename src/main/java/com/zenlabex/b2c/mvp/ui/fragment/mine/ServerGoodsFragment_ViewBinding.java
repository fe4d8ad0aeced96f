/*
 * Binds ServerGoodsFragment's swipe_refresh and recycler_view fields to views in the inflated
 * layout and clears them again. The constructor fails if either view is missing or has the wrong
 * type; unbind nulls both fields and may be called only once.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ServerGoodsFragment_ViewBinding implements Unbinder {
  private ServerGoodsFragment target;

  public ServerGoodsFragment_ViewBinding(ServerGoodsFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServerGoodsFragment target = this.target;
    // After the first unbind, target is null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
