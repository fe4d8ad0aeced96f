/*
 * Binds PayActivity's view fields to the pay_activity layout and routes clicks to onViewClicked.
 * The constructor looks up each view by id, casts it and assigns it to the activity field. Seven
 * of the views also get a DebouncingOnClickListener that forwards to onViewClicked, and each of
 * those views is kept in its own field here. unbind reverses this by clearing the activity fields,
 * removing those seven listeners and dropping the target, which makes the binding usable once.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null until unbind runs, and unbind uses it to detect a second
   * call.
   */
  private PayActivity target;

  /**
   * Views that received a click listener are kept here so unbind can remove the listener after the
   * activity fields are cleared.
   */
  private View btnBackView;

  private View rlActionView;

  private View rlAlipayView;

  private View rlWxpayView;

  private View rlBalancePayView;

  private View tvPayView;

  private View rlCoinView;

  public PayActivity_ViewBinding(PayActivity target) {
    // The one-argument constructor binds against the window's decor view, so the layout must
    // already be set before it is called.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, and
    // the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Every click goes to the single onViewClicked, which tells the views apart by id. The
    // debouncing listener suppresses rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActionSubmit = Utils.findRequiredViewAsType(source, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction' and method 'onViewClicked'");
    target.rlAction = Utils.castView(view, R.id.rl_action, "field 'rlAction'", LinearLayout.class);
    rlActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes get no click listener here; their changes reach onCheckedChanged through the
    // listeners that initData attaches.
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWxpay = Utils.findRequiredViewAsType(source, R.id.cb_wxpay, "field 'cbWxpay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onViewClicked'");
    target.rlWxpay = Utils.castView(view, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    rlWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbBalancePay = Utils.findRequiredViewAsType(source, R.id.cb_balance_pay, "field 'cbBalancePay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_balance_pay, "field 'rlBalancePay' and method 'onViewClicked'");
    target.rlBalancePay = Utils.castView(view, R.id.rl_balance_pay, "field 'rlBalancePay'", RelativeLayout.class);
    rlBalancePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coin, "field 'rl_coin' and method 'onViewClicked'");
    target.rl_coin = Utils.castView(view, R.id.rl_coin, "field 'rl_coin'", RelativeLayout.class);
    rlCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding, so these fields
    // must not be used afterward.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvActionSubmit = null;
    target.rlAction = null;
    target.cbAlipay = null;
    target.rlAlipay = null;
    target.cbWxpay = null;
    target.rlWxpay = null;
    target.cbBalancePay = null;
    target.rlBalancePay = null;
    target.tvAmount = null;
    target.tvPay = null;
    target.tv_alipay = null;
    target.tv_wechat = null;
    target.rl_coin = null;
    target.tv_nothing = null;
    target.tv_number = null;
    target.tv_coin = null;
    target.tv_balance = null;

    // Each stored view loses its click listener before being dropped, so later clicks no longer
    // reach the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rlActionView.setOnClickListener(null);
    rlActionView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    rlWxpayView.setOnClickListener(null);
    rlWxpayView = null;
    rlBalancePayView.setOnClickListener(null);
    rlBalancePayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    rlCoinView.setOnClickListener(null);
    rlCoinView = null;
  }
}
