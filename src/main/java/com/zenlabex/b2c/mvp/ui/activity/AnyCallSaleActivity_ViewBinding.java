/*
 * Connects AnyCallSaleActivity to its layout: the constructor finds the three image buttons and
 * two RecyclerViews by id under the given root, casts each to its declared type and assigns it to
 * the matching activity field, and unbind clears them all.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

/**
 * AnyCallSaleActivity_ViewBinding
 */
public class AnyCallSaleActivity_ViewBinding implements Unbinder {

    private AnyCallSaleActivity target;

    public AnyCallSaleActivity_ViewBinding(AnyCallSaleActivity target) {
        // Uses the window's decor view as the root, so the views are found only after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public AnyCallSaleActivity_ViewBinding(AnyCallSaleActivity target, View source) {
        this.target = target;

        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_money = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'iv_money'", ImageView.class);
        target.iv_order = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv_order'", ImageView.class);
        target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
        target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnyCallSaleActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_close = null;
        target.iv_money = null;
        target.iv_order = null;
        target.rv_class = null;
        target.rv_brand = null;
    }
}
