/*
 * Connects a GoodsSourceActivity to the views of its layout and later releases them. The
 * constructor looks up each view under the given root by id, checks its type and assigns it to the
 * matching field of the target; unbind clears those same fields and drops the target.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class GoodsSourceActivity_ViewBinding implements Unbinder {
  private GoodsSourceActivity target;

  public GoodsSourceActivity_ViewBinding(GoodsSourceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // type, and the quoted field name goes into that error message.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.srl_goods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srl_goods'", SmartRefreshLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'iv_shopping_cart'", ImageView.class);
    target.tv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tv_shopping_cart'", TextView.class);
    target.iv_cooperation = Utils.findRequiredViewAsType(source, R.id.iv_cooperation, "field 'iv_cooperation'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsSourceActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage-collected even if the activity object outlives
    // its layout.
    target.rl_root = null;
    target.srl_goods = null;
    target.rv_goods = null;
    target.ll_search = null;
    target.iv_back = null;
    target.tv_search = null;
    target.iv_shopping_cart = null;
    target.tv_shopping_cart = null;
    target.iv_cooperation = null;
  }
}
