/*
 * Binds the popup's eight view fields to views found by id in the inflated content view, and
 * clears them again on unbind. Each lookup is required and typed, so a missing id or a view of the
 * wrong type fails at bind time.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ShoppingCartAttributePopupWindow_ViewBinding implements Unbinder {

    private ShoppingCartAttributePopupWindow target;

    /**
     * Looks each view up in source, the view given to ButterKnife.bind, and writes it straight
     * into the popup's package-visible fields.
     */
    public ShoppingCartAttributePopupWindow_ViewBinding(ShoppingCartAttributePopupWindow target, View source) {
        this.target = target;

        target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tv_retail_price'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.rv_attribute = Utils.findRequiredViewAsType(source, R.id.rv_attribute, "field 'rv_attribute'", RecyclerView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingCartAttributePopupWindow target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_picture = null;
        target.tv_price = null;
        target.tv_retail_price = null;
        target.tv_number = null;
        target.tv_select = null;
        target.iv_close = null;
        target.rv_attribute = null;
        target.tv_confirm = null;
    }

}
