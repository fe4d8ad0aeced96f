/*
 * Binds the twelve views of the goods attribute popup to fields on a
 * GoodsDetailAttributePopupWindow and later releases them. The constructor looks up each view in
 * the source hierarchy by resource id and stores it straight into the target's fields, so every id
 * must exist in the inflated layout with the expected widget type. unbind clears those same fields
 * and the stored target, and can succeed only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class GoodsDetailAttributePopupWindow_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private GoodsDetailAttributePopupWindow target;

  public GoodsDetailAttributePopupWindow_ViewBinding(GoodsDetailAttributePopupWindow target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the quoted field in the message. A layout edit that drops or retypes one of these
    // views therefore fails here, at bind time.
    target.ll_attribute = Utils.findRequiredViewAsType(source, R.id.ll_attribute, "field 'll_attribute'", LinearLayout.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tv_retail_price'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rv_attribute = Utils.findRequiredViewAsType(source, R.id.rv_attribute, "field 'rv_attribute'", RecyclerView.class);
    target.iv_number_min = Utils.findRequiredViewAsType(source, R.id.iv_number_min, "field 'iv_number_min'", ImageView.class);
    target.tv_number_buy = Utils.findRequiredViewAsType(source, R.id.tv_number_buy, "field 'tv_number_buy'", TextView.class);
    target.iv_number_add = Utils.findRequiredViewAsType(source, R.id.iv_number_add, "field 'iv_number_add'", ImageView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailAttributePopupWindow target = this.target;
    // Guards against a repeated unbind: the first call nulls target, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_attribute = null;
    target.iv_picture = null;
    target.tv_price = null;
    target.tv_retail_price = null;
    target.tv_number = null;
    target.tv_select = null;
    target.iv_close = null;
    target.rv_attribute = null;
    target.iv_number_min = null;
    target.tv_number_buy = null;
    target.iv_number_add = null;
    target.tv_confirm = null;
  }
}
