/*
 * Binds OrderHangupActivity's swipe refresh layout and order list to its fields, and unbind()
 * nulls them again. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches the given root. Each lookup throws if its id is missing or the view is
 * of the wrong class. unbind() clears the target first, so calling it twice throws.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderHangupActivity_ViewBinding implements Unbinder {
  private OrderHangupActivity target;

  @UiThread
  public OrderHangupActivity_ViewBinding(OrderHangupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHangupActivity_ViewBinding(OrderHangupActivity target, View source) {
    this.target = target;

    target.srl_hangup = Utils.findRequiredViewAsType(source, R.id.srl_hangup, "field 'srl_hangup'", SwipeRefreshLayout.class);
    target.rv_hangup = Utils.findRequiredViewAsType(source, R.id.rv_hangup, "field 'rv_hangup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHangupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_hangup = null;
    target.rv_hangup = null;
  }
}
