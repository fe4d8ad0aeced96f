/*
 * Fills LeaderChangeActivity's package-private view fields by looking up each id under a root view
 * and casting the result, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set when binding.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, naming the field in its
 * message.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class LeaderChangeActivity_ViewBinding implements Unbinder {
  private LeaderChangeActivity target;

  public LeaderChangeActivity_ViewBinding(LeaderChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaderChangeActivity_ViewBinding(LeaderChangeActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.sr_team = Utils.findRequiredViewAsType(source, R.id.sr_team, "field 'sr_team'", SmartRefreshLayout.class);
    target.rv_team = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rv_team'", RecyclerView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaderChangeActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_hint = null;
    target.sr_team = null;
    target.rv_team = null;
    target.tv_sure = null;
  }
}
