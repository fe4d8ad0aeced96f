/*
 * Binds the search popup's history container, clean button and two tag layouts to its fields by
 * view id, and nulls them again on unbind.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchGoodsPopupWindow_ViewBinding implements Unbinder {
  private SearchGoodsPopupWindow target;

  @UiThread
  public SearchGoodsPopupWindow_ViewBinding(SearchGoodsPopupWindow target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view has the wrong
    // type, so all four views must exist in it.
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    target.tfl_record = Utils.findRequiredViewAsType(source, R.id.tfl_record, "field 'tfl_record'", TagFlowLayout.class);
    target.tfl_hot = Utils.findRequiredViewAsType(source, R.id.tfl_hot, "field 'tfl_hot'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsPopupWindow target = this.target;
    // Unbinding twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_record = null;
    target.tv_clean = null;
    target.tfl_record = null;
    target.tfl_hot = null;
  }
}
