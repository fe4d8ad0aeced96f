/*
 * Links the three widget fields of OrderQuoteActivity to views in its layout, and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup needs a view
 * with that id and type to exist. unbind may run once: it nulls the fields so the activity no
 * longer holds its views.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderQuoteActivity_ViewBinding implements Unbinder {
  private OrderQuoteActivity target;

  @UiThread
  public OrderQuoteActivity_ViewBinding(OrderQuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderQuoteActivity_ViewBinding(OrderQuoteActivity target, View source) {
    this.target = target;

    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_quote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tv_quote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderQuoteActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_price = null;
    target.et_remark = null;
    target.tv_quote = null;
  }
}
