/*
 * Binds OrderConfirmActivity's tip text view and confirmation list to its fields, and unbind()
 * nulls them again. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches the given root. Each lookup throws if its id is missing or the view
 * has the wrong type. unbind() clears the target first, so calling it a second time throws.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    target.rv_confirm = Utils.findRequiredViewAsType(source, R.id.rv_confirm, "field 'rv_confirm'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_process = null;
    target.rv_confirm = null;
  }
}
