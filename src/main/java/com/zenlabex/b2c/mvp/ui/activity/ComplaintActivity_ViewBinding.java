/*
 * Links ComplaintActivity's refresh layout, list and empty view to views found by id, and releases
 * them. The one-argument constructor searches the window's decor view, and a missing id or wrong
 * view type throws. unbind clears the three fields and the target, so a second call throws
 * IllegalStateException.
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

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
    this.target = target;

    target.srl_complaint = Utils.findRequiredViewAsType(source, R.id.srl_complaint, "field 'srl_complaint'", SwipeRefreshLayout.class);
    target.rv_complaint = Utils.findRequiredViewAsType(source, R.id.rv_complaint, "field 'rv_complaint'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_complaint = null;
    target.rv_complaint = null;
    target.rl_empty = null;
  }
}
