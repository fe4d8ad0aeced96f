/*
 * Binds OrderGivenActivity's refresh layout and order list to its fields, and unbind() nulls them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches the given root. Each lookup throws if its id is missing or the view has the wrong type.
 * A second unbind() throws because the target is already cleared.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class OrderGivenActivity_ViewBinding implements Unbinder {
  private OrderGivenActivity target;

  @UiThread
  public OrderGivenActivity_ViewBinding(OrderGivenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGivenActivity_ViewBinding(OrderGivenActivity target, View source) {
    this.target = target;

    target.sr_given = Utils.findRequiredViewAsType(source, R.id.sr_given, "field 'sr_given'", SmartRefreshLayout.class);
    target.rv_given = Utils.findRequiredViewAsType(source, R.id.rv_given, "field 'rv_given'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGivenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sr_given = null;
    target.rv_given = null;
  }
}
