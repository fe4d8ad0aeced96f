/*
 * Connects each view field of SearchGoodsActivity to its view in the laid-out screen and later
 * clears those fields. The one-argument constructor looks the views up under the activity window's
 * decor view; the two-argument one does the lookups under any given root. unbind sets every field
 * back to null and may only be called once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  /**
   * Uses the whole window's decor view as the root for the lookups, so the content view must be
   * set before this runs.
   */
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type; a missing view stops
   * binding with an exception whose message names the field.
   */
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
    this.target = target;

    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
    target.srl_search = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'srl_search'", SwipeRefreshLayout.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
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
  public void unbind() {
    SearchGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.iv_left = null;
    target.et_search = null;
    target.tv_cancel = null;
    target.tv_number = null;
    target.tv_price = null;
    target.iv_change = null;
    target.srl_search = null;
    target.rv_search = null;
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
