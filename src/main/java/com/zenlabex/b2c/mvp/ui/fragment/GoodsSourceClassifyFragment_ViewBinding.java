/*
 * Finds the RecyclerView with id rv_classify in the inflated layout and stores it in
 * GoodsSourceClassifyFragment.rv_classify; unbind clears that field.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class GoodsSourceClassifyFragment_ViewBinding implements Unbinder {
  private GoodsSourceClassifyFragment target;

  @UiThread
  public GoodsSourceClassifyFragment_ViewBinding(GoodsSourceClassifyFragment target,
      View source) {
    this.target = target;

    // The view is required, so a layout without rv_classify makes this lookup throw.
    target.rv_classify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rv_classify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSourceClassifyFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_classify = null;
  }
}
