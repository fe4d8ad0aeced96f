/*
 * Assigns DepositExtractActivity's seven view fields (five TextView or EditText inputs and labels,
 * plus the Alipay row) by looking up their ids under a root view. unbind sets them back to null.
 * findRequiredViewAsType throws if an id is absent or has the wrong view type, so binding fails at
 * once instead of leaving a null field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class DepositExtractActivity_ViewBinding implements Unbinder {
  private DepositExtractActivity target;

  public DepositExtractActivity_ViewBinding(DepositExtractActivity target) {
    // Uses the window's decor view as the root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public DepositExtractActivity_ViewBinding(DepositExtractActivity target, View source) {
    this.target = target;

    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_yuePay = Utils.findRequiredViewAsType(source, R.id.tv_yuePay, "field 'tv_yuePay'", TextView.class);
    target.tv_aliPay = Utils.findRequiredViewAsType(source, R.id.tv_aliPay, "field 'tv_aliPay'", TextView.class);
    target.ll_aliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliPay, "field 'll_aliPay'", LinearLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositExtractActivity target = this.target;
    // Because target is set to null below, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_yuePay = null;
    target.tv_aliPay = null;
    target.ll_aliPay = null;
    target.et_account = null;
    target.et_name = null;
    target.tv_submit = null;
  }
}
