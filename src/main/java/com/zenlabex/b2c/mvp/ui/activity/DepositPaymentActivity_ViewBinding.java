/*
 * Finds the five payment-screen text views under a root view and stores them in
 * DepositPaymentActivity's package-private fields, and unbind clears them again. The one-argument
 * constructor uses the window's decor view as root. findRequiredViewAsType throws, naming the
 * field, if an id is missing or has the wrong view type.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class DepositPaymentActivity_ViewBinding implements Unbinder {
  private DepositPaymentActivity target;

  public DepositPaymentActivity_ViewBinding(DepositPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepositPaymentActivity_ViewBinding(DepositPaymentActivity target, View source) {
    this.target = target;

    target.tv_aliPay = Utils.findRequiredViewAsType(source, R.id.tv_aliPay, "field 'tv_aliPay'", TextView.class);
    target.tv_wexPay = Utils.findRequiredViewAsType(source, R.id.tv_wexPay, "field 'tv_wexPay'", TextView.class);
    target.tv_yuePay = Utils.findRequiredViewAsType(source, R.id.tv_yuePay, "field 'tv_yuePay'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositPaymentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_aliPay = null;
    target.tv_wexPay = null;
    target.tv_yuePay = null;
    target.tv_total = null;
    target.tv_payment = null;
  }
}
