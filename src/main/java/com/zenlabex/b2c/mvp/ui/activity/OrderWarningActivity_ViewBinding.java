/*
 * Binds OrderWarningActivity's three tab labels, its refresh layout and its list to its fields,
 * and clears them in unbind(). Each view is looked up by id in the given root and cast to the
 * field's type; a missing id or a wrong type throws an exception naming the field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderWarningActivity_ViewBinding implements Unbinder {
  private OrderWarningActivity target;

  public OrderWarningActivity_ViewBinding(OrderWarningActivity target) {
    // With no root given, searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderWarningActivity_ViewBinding(OrderWarningActivity target, View source) {
    this.target = target;

    target.tv_appoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tv_appoint'", TextView.class);
    target.tv_visit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tv_visit'", TextView.class);
    target.tv_hangup = Utils.findRequiredViewAsType(source, R.id.tv_hangup, "field 'tv_hangup'", TextView.class);
    target.srl_warning = Utils.findRequiredViewAsType(source, R.id.srl_warning, "field 'srl_warning'", SwipeRefreshLayout.class);
    target.rv_warning = Utils.findRequiredViewAsType(source, R.id.rv_warning, "field 'rv_warning'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderWarningActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_appoint = null;
    target.tv_visit = null;
    target.tv_hangup = null;
    target.srl_warning = null;
    target.rv_warning = null;
  }
}
