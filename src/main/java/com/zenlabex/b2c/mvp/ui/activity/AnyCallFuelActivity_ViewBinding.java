/*
 * Binds ten view fields of AnyCallFuelActivity to views found by id under a root view, and clears
 * them again in unbind(). The one-argument constructor searches the activity window's decor view,
 * so it only works once the content view is set. The two-argument constructor does the lookups,
 * and unbind() drops its own reference to the activity before nulling each field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;
import com.youth.banner.Banner;

public class AnyCallFuelActivity_ViewBinding implements Unbinder {
  private AnyCallFuelActivity target;

  public AnyCallFuelActivity_ViewBinding(AnyCallFuelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnyCallFuelActivity_ViewBinding(AnyCallFuelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when an id is missing from the layout or its view
    // has another type, so a layout lacking any of these ids fails here rather than later through
    // a null field.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_money = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'iv_money'", ImageView.class);
    target.iv_order = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv_order'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_priority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tv_priority'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    target.ba_fuel = Utils.findRequiredViewAsType(source, R.id.ba_fuel, "field 'ba_fuel'", Banner.class);
    target.sr_fuel = Utils.findRequiredViewAsType(source, R.id.sr_fuel, "field 'sr_fuel'", SmartRefreshLayout.class);
    target.rv_fuel = Utils.findRequiredViewAsType(source, R.id.rv_fuel, "field 'rv_fuel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnyCallFuelActivity target = this.target;
    // A second unbind() on the same instance throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_money = null;
    target.iv_order = null;
    target.tv_location = null;
    target.tv_priority = null;
    target.tv_distance = null;
    target.tv_classify = null;
    target.ba_fuel = null;
    target.sr_fuel = null;
    target.rv_fuel = null;
  }
}
