/*
 * Fills the four view fields of AnyCallFuelDetailActivity, three lists and the confirm button,
 * from a root view by id, and nulls them in unbind(). The one-argument constructor searches the
 * window's decor view, so it only works once the content view is set, which onCreate does before
 * ButterKnife.bind runs.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallFuelDetailActivity_ViewBinding implements Unbinder {
  private AnyCallFuelDetailActivity target;

  public AnyCallFuelDetailActivity_ViewBinding(AnyCallFuelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnyCallFuelDetailActivity_ViewBinding(AnyCallFuelDetailActivity target, View source) {
    this.target = target;

    target.rv_fuel = Utils.findRequiredViewAsType(source, R.id.rv_fuel, "field 'rv_fuel'", RecyclerView.class);
    target.rv_oils = Utils.findRequiredViewAsType(source, R.id.rv_oils, "field 'rv_oils'", RecyclerView.class);
    target.rv_guns = Utils.findRequiredViewAsType(source, R.id.rv_guns, "field 'rv_guns'", RecyclerView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AnyCallFuelDetailActivity target = this.target;
    // Calling unbind() twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fuel = null;
    target.rv_oils = null;
    target.rv_guns = null;
    target.tv_confirm = null;
  }
}
