/*
 * ButterKnife-style view binding for GoodsListByTypeActivity. The constructor looks up iv_left
 * under the given root (the decor view by default) and stores it in the activity. unbind clears
 * that field and throws on a second call.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class GoodsListByTypeActivity_ViewBinding implements Unbinder {
  private GoodsListByTypeActivity target;

  @UiThread
  public GoodsListByTypeActivity_ViewBinding(GoodsListByTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListByTypeActivity_ViewBinding(GoodsListByTypeActivity target, View source) {
    this.target = target;

    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsListByTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
  }
}
