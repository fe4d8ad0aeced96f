/*
 * ButterKnife-style view binding for GoodsKillActivity. The constructor looks up srl_goods and
 * rv_goods under the given root (the window's decor view by default) and stores them in the
 * activity's fields. unbind clears those fields and throws if the bindings were already cleared.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class GoodsKillActivity_ViewBinding implements Unbinder {
  private GoodsKillActivity target;

  @UiThread
  public GoodsKillActivity_ViewBinding(GoodsKillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsKillActivity_ViewBinding(GoodsKillActivity target, View source) {
    this.target = target;

    target.srl_goods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srl_goods'", SwipeRefreshLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsKillActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_goods = null;
    target.rv_goods = null;
  }
}
