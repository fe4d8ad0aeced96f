/*
 * Links CommunityLiveRoomActivity's three @BindView fields to views found by id, and releases them
 * again. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any root it is given. unbind nulls the fields and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CommunityLiveRoomActivity_ViewBinding implements Unbinder {
  private CommunityLiveRoomActivity target;

  @UiThread
  public CommunityLiveRoomActivity_ViewBinding(CommunityLiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityLiveRoomActivity_ViewBinding(CommunityLiveRoomActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; the string names
    // the field in that error.
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.srl_previous = Utils.findRequiredViewAsType(source, R.id.srl_previous, "field 'srl_previous'", SwipeRefreshLayout.class);
    target.rv_previous = Utils.findRequiredViewAsType(source, R.id.rv_previous, "field 'rv_previous'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityLiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_empty = null;
    target.srl_previous = null;
    target.rv_previous = null;
  }
}
