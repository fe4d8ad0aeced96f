/*
 * Connects the fragment's eight filter views to its fields and later releases them. The
 * constructor finds each id under the given root view, checks its type and assigns the matching
 * field. unbind nulls those fields and may run only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class GoodsListByTypeFragment_ViewBinding implements Unbinder {
  private GoodsListByTypeFragment target;

  @UiThread
  public GoodsListByTypeFragment_ViewBinding(GoodsListByTypeFragment target, View source) {
    this.target = target;

    target.rl_filter_total = Utils.findRequiredViewAsType(source, R.id.rl_filter_total, "field 'rl_filter_total'", RelativeLayout.class);
    target.tv_filter_total = Utils.findRequiredViewAsType(source, R.id.tv_filter_total, "field 'tv_filter_total'", TextView.class);
    target.rl_filter_sales = Utils.findRequiredViewAsType(source, R.id.rl_filter_sales, "field 'rl_filter_sales'", RelativeLayout.class);
    target.tv_filter_sales = Utils.findRequiredViewAsType(source, R.id.tv_filter_sales, "field 'tv_filter_sales'", TextView.class);
    target.rl_filter_price = Utils.findRequiredViewAsType(source, R.id.rl_filter_price, "field 'rl_filter_price'", RelativeLayout.class);
    target.tv_filter_price = Utils.findRequiredViewAsType(source, R.id.tv_filter_price, "field 'tv_filter_price'", TextView.class);
    target.rl_filter_brand = Utils.findRequiredViewAsType(source, R.id.rl_filter_brand, "field 'rl_filter_brand'", RelativeLayout.class);
    target.tv_filter_brand = Utils.findRequiredViewAsType(source, R.id.tv_filter_brand, "field 'tv_filter_brand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListByTypeFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be released while the fragment object itself stays alive.
    target.rl_filter_total = null;
    target.tv_filter_total = null;
    target.rl_filter_sales = null;
    target.tv_filter_sales = null;
    target.rl_filter_price = null;
    target.tv_filter_price = null;
    target.rl_filter_brand = null;
    target.tv_filter_brand = null;
  }
}
