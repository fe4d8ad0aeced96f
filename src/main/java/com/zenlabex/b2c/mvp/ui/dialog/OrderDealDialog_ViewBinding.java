/*
 * Sets and clears the five view fields of the project agreement dialog by id;
 * ButterKnife.bind(target, view) uses it during creation. Each lookup is required, so a missing id
 * or a view of the wrong type makes binding throw.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderDealDialog_ViewBinding implements Unbinder {
  private OrderDealDialog target;

  @UiThread
  public OrderDealDialog_ViewBinding(OrderDealDialog target) {
    // Without a source view it searches the dialog window's decor view, which holds these ids only
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDealDialog_ViewBinding(OrderDealDialog target, View source) {
    this.target = target;

    target.wv_deal = Utils.findRequiredViewAsType(source, R.id.wv_deal, "field 'wv_deal'", WebView.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    target.tv_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
    target.tv_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
    target.tv_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tv_time_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDealDialog target = this.target;
    // Unbinding can happen only once: the target is dropped first, then each bound field is set to
    // null, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_deal = null;
    target.ll_agree = null;
    target.tv_time_1 = null;
    target.tv_time_2 = null;
    target.tv_time_3 = null;
  }
}
