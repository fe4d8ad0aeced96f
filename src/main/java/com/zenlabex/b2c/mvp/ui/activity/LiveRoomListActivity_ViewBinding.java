/*
 * Fills LiveRoomListActivity's package-private view fields by looking up each id under a root view
 * and casting the result, and nulls them again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so setContentView must already have run. findRequiredViewAsType
 * throws if an id is absent or has another type, naming the field. Unbinding twice is rejected.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class LiveRoomListActivity_ViewBinding implements Unbinder {
  private LiveRoomListActivity target;

  public LiveRoomListActivity_ViewBinding(LiveRoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomListActivity_ViewBinding(LiveRoomListActivity target, View source) {
    this.target = target;

    target.srl_live_room = Utils.findRequiredViewAsType(source, R.id.srl_live_room, "field 'srl_live_room'", SwipeRefreshLayout.class);
    target.rv_live_room = Utils.findRequiredViewAsType(source, R.id.rv_live_room, "field 'rv_live_room'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rl_network = Utils.findRequiredViewAsType(source, R.id.rl_network, "field 'rl_network'", RelativeLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomListActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_live_room = null;
    target.rv_live_room = null;
    target.rl_empty = null;
    target.rl_network = null;
    target.tv_refresh = null;
  }
}
