/*
 * Fills ServiceDelayActivity's srl_delay and rv_delay fields by view id, searching the window's
 * decor view unless a root is passed, and clears them in unbind. Each lookup is required, so a
 * missing view or one of another class fails while binding.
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

public class ServiceDelayActivity_ViewBinding implements Unbinder {
  private ServiceDelayActivity target;

  @UiThread
  public ServiceDelayActivity_ViewBinding(ServiceDelayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDelayActivity_ViewBinding(ServiceDelayActivity target, View source) {
    this.target = target;

    target.srl_delay = Utils.findRequiredViewAsType(source, R.id.srl_delay, "field 'srl_delay'", SwipeRefreshLayout.class);
    target.rv_delay = Utils.findRequiredViewAsType(source, R.id.rv_delay, "field 'rv_delay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDelayActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_delay = null;
    target.rv_delay = null;
  }
}
