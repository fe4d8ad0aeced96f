/*
 * Connects AnyCallCashActivity's balance and recharge views to its layout for ButterKnife.bind;
 * the constructor looks up and casts both views, and unbind nulls them and throws if called twice.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallCashActivity_ViewBinding implements Unbinder {
  private AnyCallCashActivity target;

  public AnyCallCashActivity_ViewBinding(AnyCallCashActivity target) {
    // Searches the activity window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public AnyCallCashActivity_ViewBinding(AnyCallCashActivity target, View source) {
    this.target = target;

    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.tv_pays = Utils.findRequiredViewAsType(source, R.id.tv_pays, "field 'tv_pays'", TextView.class);
  }

  @Override
  public void unbind() {
    AnyCallCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cash = null;
    target.tv_pays = null;
  }
}
