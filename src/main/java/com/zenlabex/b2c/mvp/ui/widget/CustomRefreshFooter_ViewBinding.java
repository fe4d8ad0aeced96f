/*
 * Assigns and clears CustomRefreshFooter's iv_refresh. The footer is both target and search root,
 * since its layout is inflated into itself. findRequiredViewAsType throws if the id is absent or
 * is not an ImageView.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CustomRefreshFooter_ViewBinding implements Unbinder {
  private CustomRefreshFooter target;

  public CustomRefreshFooter_ViewBinding(CustomRefreshFooter target) {
    this(target, target);
  }

  public CustomRefreshFooter_ViewBinding(CustomRefreshFooter target, View source) {
    this.target = target;

    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomRefreshFooter target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_refresh = null;
  }
}
