/*
 * Attaches DistributionActivity's refresh layout, RecyclerView and empty-state layout from a view
 * tree to its fields, and nulls them in unbind. With only the activity given, its window's decor
 * view is searched. Each lookup throws if the id is missing or the view has another type.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class DistributionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call throws instead of nulling the fields again.
   */
  private DistributionActivity target;

  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target, View source) {
    this.target = target;

    target.srl_distribution = Utils.findRequiredViewAsType(source, R.id.srl_distribution, "field 'srl_distribution'", SwipeRefreshLayout.class);
    target.rv_distribution = Utils.findRequiredViewAsType(source, R.id.rv_distribution, "field 'rv_distribution'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_distribution = null;
    target.rv_distribution = null;
    target.rl_empty = null;
  }
}
