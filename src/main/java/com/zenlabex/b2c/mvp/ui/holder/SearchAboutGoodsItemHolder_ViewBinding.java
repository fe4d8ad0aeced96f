/*
 * Binds the five views of a goods search row to the package-visible fields of
 * SearchAboutGoodsItemHolder, and clears them again. The constructor finds each view by id under
 * the row's root. Each view must exist and match its widget class, or ButterKnife throws. unbind
 * nulls the fields and may run only once.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SearchAboutGoodsItemHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null to detect a second call.
   */
  private SearchAboutGoodsItemHolder target;

  public SearchAboutGoodsItemHolder_ViewBinding(SearchAboutGoodsItemHolder target, View source) {
    this.target = target;

    // The view type is checked at bind time, so a layout that uses a different widget for this id
    // fails here rather than in setData.
    target.ivSearchGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_search_goods_img, "field 'ivSearchGoodsImg'", ImageView.class);
    target.tvGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_goods_introduce, "field 'tvGoodsIntroduce'", TextView.class);
    target.tvGoodsPriceType = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_type, "field 'tvGoodsPriceType'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvSalesNumber = Utils.findRequiredViewAsType(source, R.id.tv_sales_number, "field 'tvSalesNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAboutGoodsItemHolder target = this.target;
    // A second unbind fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchGoodsImg = null;
    target.tvGoodsIntroduce = null;
    target.tvGoodsPriceType = null;
    target.tvGoodsPrice = null;
    target.tvSalesNumber = null;
  }
}
