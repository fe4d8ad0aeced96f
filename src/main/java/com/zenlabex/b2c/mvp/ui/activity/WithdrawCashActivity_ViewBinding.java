/*
 * Connects WithdrawCashActivity's view fields to the widgets in its layout and later releases
 * them. The constructor looks up each id under a root view and assigns the view to the matching
 * field, and unbind clears those same fields. unbind works once: it drops its target first, so a
 * second call throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run; onCreate
   * calls it before initView binds.
   */
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field description is used in that error message.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.et_aliPay_numb = Utils.findRequiredViewAsType(source, R.id.et_aliPay_numb, "field 'et_aliPay_numb'", EditText.class);
    target.et_aliPay_name = Utils.findRequiredViewAsType(source, R.id.et_aliPay_name, "field 'et_aliPay_name'", EditText.class);
    target.et_balance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'et_balance'", EditText.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_all_cash = Utils.findRequiredViewAsType(source, R.id.tv_all_cash, "field 'tv_all_cash'", TextView.class);
    target.tv_withdraw_cash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash, "field 'tv_withdraw_cash'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_aliPay = Utils.findRequiredViewAsType(source, R.id.tv_aliPay, "field 'tv_aliPay'", TextView.class);
    target.tv_bkCard = Utils.findRequiredViewAsType(source, R.id.tv_bkCard, "field 'tv_bkCard'", TextView.class);
    target.ll_aliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliPay, "field 'll_aliPay'", LinearLayout.class);
    target.ll_bkCard = Utils.findRequiredViewAsType(source, R.id.ll_bkCard, "field 'll_bkCard'", LinearLayout.class);
    target.iv_bkLogo = Utils.findRequiredViewAsType(source, R.id.iv_bkLogo, "field 'iv_bkLogo'", ImageView.class);
    target.tv_bkName = Utils.findRequiredViewAsType(source, R.id.tv_bkName, "field 'tv_bkName'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are all null, so nothing may touch them once
    // unbind has run.
    target.ll_root = null;
    target.et_aliPay_numb = null;
    target.et_aliPay_name = null;
    target.et_balance = null;
    target.tv_balance = null;
    target.tv_all_cash = null;
    target.tv_withdraw_cash = null;
    target.tv_remind = null;
    target.tv_phone = null;
    target.tv_aliPay = null;
    target.tv_bkCard = null;
    target.ll_aliPay = null;
    target.ll_bkCard = null;
    target.iv_bkLogo = null;
    target.tv_bkName = null;
  }
}
