/*
 * Wires TeamCheckActivity's six view fields to their layout views and clears them again on unbind;
 * ButterKnife.bind in the activity creates it. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. unbind may run once, and a second call
 * throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class TeamCheckActivity_ViewBinding implements Unbinder {
  private TeamCheckActivity target;

  public TeamCheckActivity_ViewBinding(TeamCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamCheckActivity_ViewBinding(TeamCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, instead of leaving the field null.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
    target.sr_team = Utils.findRequiredViewAsType(source, R.id.sr_team, "field 'sr_team'", SmartRefreshLayout.class);
    target.rv_team = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rv_team'", RecyclerView.class);
    target.iv_hint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.ll_root = null;
    target.tv_team = null;
    target.sr_team = null;
    target.rv_team = null;
    target.iv_hint = null;
    target.tv_hint = null;
  }
}
