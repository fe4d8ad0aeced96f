/*
 * Binds the brand popup's grid and its reset and confirm buttons to the popup's fields by view id,
 * and releases them again on unbind.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SearchGoodsBrandPopup_ViewBinding implements Unbinder {
  private SearchGoodsBrandPopup target;

  @UiThread
  public SearchGoodsBrandPopup_ViewBinding(SearchGoodsBrandPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing from source or has another
    // type, so the layout must contain all three.
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsBrandPopup target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_brand = null;
    target.tv_reset = null;
    target.tv_confirm = null;
  }
}
